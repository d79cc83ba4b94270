// Stand-in for the standard controller of DKPlayer's old package com.dueeeke.videocontroller.
// A thin subclass of the served controller (xyz.doikki.videocontroller.StandardVideoController, dkplayer-ui 3.3.7), which does the work.
package com.dueeeke.videocontroller;

import android.content.Context;

public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }
}
