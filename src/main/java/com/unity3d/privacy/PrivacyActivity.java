/*
 * Shows a privacy consent screen before handing off to the Unity player activity. onCreate renders
 * an HTML notice with a clickable policy link, then reads an "isFirstStart" flag from the "base"
 * preferences and switches straight to the player once that flag is false. Agreeing stores false
 * and switches; rejecting ends the process.
 */
package com.unity3d.privacy;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;

public class PrivacyActivity extends Activity {

    private Boolean isFirstStart = false;
    public String htmlStr;
    private TextView textView;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        // The href is filled from the privacyUrl string resource, so the link target is set at
        // runtime.
        htmlStr = "<h1>隐私政策</h1><br/>1.欢迎使用本游戏，我们非常重视您的个人隐私保护，在使用本游戏前，请您充分阅读并理解<a href=\""+getString(R.string.privacyUrl)+"\">《隐私政策》</a>各条款。<br/>2.我们将严格遵守相关法律法规和隐私政策以保护您的个人隐私。为确保您的游戏体验，我们会向您申请部分必要权限，您可选择同意或者拒绝，拒绝可能会导致无法进入本游戏。只有经过明示的权限才会在实现功能和服务时使用，不会收集隐私政策中没有明确的权限。<br/><b>如果同意请点击\"同意\"，即表示您已经充分理解、同意该隐私政策，我们会尽全力保护您的个人隐私安全。</b>";
        Log.d("", "onCreate:"+getString(R.string.privacyUrl));

        textView = findViewById(R.id.texPrivacy);
        textView.setText(Html.fromHtml(htmlStr));
        textView.setClickable(true);
        // LinkMovementMethod lets taps on the anchor open the link.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        final SharedPreferences base = getSharedPreferences("base", MODE_PRIVATE);
        // Defaults to true when the key is absent, so a fresh install shows the notice.
        isFirstStart = base.getBoolean("isFirstStart",true);
        if (!isFirstStart){
            ChangeToUnityScene();
        }

        findViewById(R.id.agreeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = base.edit();
                editor.putBoolean("isFirstStart",false);
                // commit writes synchronously, so the flag is saved before the switch.
                editor.commit();
                ChangeToUnityScene();
            }
        });

        findViewById(R.id.rejectBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends this process without saving the flag, so the notice shows again next
                // launch.
                Process.killProcess(Process.myPid());
            }
        });



    }

    private void ChangeToUnityScene(){
        Intent intent = new Intent();
        intent.setClass(PrivacyActivity.this, UnityPlayerActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack.
        finish();
    }
}
