package tjy.meijipin;

import android.os.Bundle;
import android.view.ViewGroup;

import ixratra.ad.AdTool3Fang;
import tjy.zhugechao.R;

import dortaro.parent.ParentActivity;

/**
 * The launcher: hands its ad container to the splash ad, which opens MainActivity and finishes
 * this screen.
 */
public class SplashActivity extends ParentActivity {
    public SplashActivity() {
        needFragment = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new AdTool3Fang().loadSplash(this, (ViewGroup) findViewById(R.id.vg_splash_ad));
    }
}
