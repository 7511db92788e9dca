// Stand-in for the Unity engine's activity that runs the game; the engine is a host and is not part of this project.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
