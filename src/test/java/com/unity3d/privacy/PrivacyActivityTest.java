/*
 * Robolectric tests for the consent screen that the app's launcher intent opens. Each test builds
 * PrivacyActivity through launch() and then checks either what the screen shows, or what agree and
 * reject leave behind: the "isFirstStart" flag in the "base" preferences, the next started
 * activity, and whether the process was killed. The last test stores the flag before launching, so
 * the activity sees a returning user and goes straight to UnityPlayerActivity.
 */
package com.unity3d.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * This is the same preferences file the activity reads and writes, so assertions here see the
     * flag it stored.
     */
    private final SharedPreferences base = app.getSharedPreferences("base", Context.MODE_PRIVATE);

    /**
     * Fails early if the manifest's launcher is not PrivacyActivity, then runs create, start and
     * resume through setup() with that exact intent.
     */
    private Activity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PrivacyActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(PrivacyActivity.class, launch).setup().get();
    }

    private static URLSpan[] links(Activity activity) {
        // The cast holds only while the activity puts styled text into this view.
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.texPrivacy)).getText();
        return text.getSpans(0, text.length(), URLSpan.class);
    }

    private static void assertGameStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        // A game start counts only if the consent activity also finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartShowsPolicyWithOneLink() {
        Activity activity = launch();
        CharSequence text = ((TextView) activity.findViewById(R.id.texPrivacy)).getText();
        assertTrue(text.toString().startsWith("隐私政策"));
        assertTrue(text.toString().endsWith("隐私安全。"));
        assertEquals(1, links(activity).length);
        assertEquals("同意", ((Button) activity.findViewById(R.id.agreeBtn)).getText().toString());
        assertEquals("拒绝", ((Button) activity.findViewById(R.id.rejectBtn)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void linkOpensPrivacyUrl() {
        Activity activity = launch();
        TextView textView = activity.findViewById(R.id.texPrivacy);
        assertTrue(textView.getMovementMethod() instanceof LinkMovementMethod);
        // Calling the span's onClick directly stands in for a tap, so the VIEW intent it starts
        // can be read back.
        links(activity)[0].onClick(textView);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(app.getString(R.string.privacyUrl), view.getDataString());
    }

    @Test
    public void agreeStoresChoiceAndStartsGame() {
        Activity activity = launch();
        activity.findViewById(R.id.agreeBtn).performClick();
        // The default is true, so this passes only when false was actually stored.
        assertFalse(base.getBoolean("isFirstStart", true));
        assertGameStarted(activity);
    }

    @Test
    public void rejectKillsProcessAndStoresNothing() {
        Activity activity = launch();
        activity.findViewById(R.id.rejectBtn).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // contains() is used because a stored value of either kind would mean reject wrote
        // something.
        assertFalse(base.contains("isFirstStart"));
    }

    @Test
    public void returningStartGoesStraightToGame() {
        // commit() writes synchronously, so the flag is in place before launch() creates the
        // activity.
        base.edit().putBoolean("isFirstStart", false).commit();
        assertGameStarted(launch());
    }
}
