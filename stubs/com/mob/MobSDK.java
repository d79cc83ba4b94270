// Stand-in for Mob's MobSDK (com.mob.MobSDK), which no registry serves. init does nothing;
// the ShareSDK stand-ins beside it share nothing and sign no one in.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
