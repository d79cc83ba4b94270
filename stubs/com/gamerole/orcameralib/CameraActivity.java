// Stand-in for the ID-card camera screen (com.gamerole.orcameralib.CameraActivity), which no registry serves.
// There is no camera here: it is started with the extras "outputFilePath" and "contentType", writes nothing
// to that path, and finishes at once with RESULT_CANCELED. The app's manifest declares it.
package com.gamerole.orcameralib;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
