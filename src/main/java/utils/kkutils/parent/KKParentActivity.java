package utils.kkutils.parent;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import utils.kkutils.AppTool;
import utils.kkutils.common.LogTool;

/**
 * Host activity of one fragment: {@link #go(Fragment)} (on any instance, also one made with new) starts this
 * activity's class with the fragment, which onCreate puts into android.R.id.content. The fragment instance
 * itself is handed over (kept in a static map under an id that the Intent carries), so its fields and
 * arguments need not be parcelable. Subclasses that are started without a fragment set needFragment = false.
 * Keeps {@link AppTool#currActivity}, and holds the app's one waiting dialog.
 */
public class KKParentActivity extends AppCompatActivity {
    public static final String EXTRA_FRAGMENT_ID = "kk_fragment_id";
    public static final String EXTRA_FRAGMENT_CLASS = "kk_fragment_class";

    /**
     * The activity that KKParentFragment.go() opens a fragment in; the app sets its own host here.
     */
    public static Class<? extends KKParentActivity> defaultHostClass = KKParentActivity.class;

    static final Map<Integer, Fragment> fragmentsToHost = new HashMap<Integer, Fragment>();
    static int lastFragmentId;

    static Dialog waitingDialog;
    static Activity waitingDialogActivity;

    /**
     * false: this activity shows no fragment (e.g. it is started by another app).
     */
    protected boolean needFragment = true;
    /**
     * The fragment this activity hosts.
     */
    protected Fragment fragment;

    /**
     * Starts the activity class host showing fragment. With from (attached to an activity) the start is
     * from.startActivityForResult(.., requestCode).
     */
    public static void startFragment(Class<? extends Activity> host, Fragment fragment, Fragment from, int requestCode) {
        if (fragment == null) {
            return;
        }
        if (host == null) {
            host = defaultHostClass;
        }
        Context context = AppTool.currActivity;
        if (from != null && from.getActivity() != null) {
            context = from.getActivity();
        }
        if (context == null) {
            context = AppTool.getApplication();
        }
        if (context == null) {
            LogTool.s("KKParentActivity: no context to open " + fragment);
            return;
        }
        int id;
        synchronized (fragmentsToHost) {
            id = ++lastFragmentId;
            fragmentsToHost.put(id, fragment);
        }
        Intent intent = new Intent(context, host);
        intent.putExtra(EXTRA_FRAGMENT_ID, id);
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragment.getClass().getName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (from != null && from.getActivity() != null) {
            from.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens fragment in a new activity of this class.
     */
    public void go(Fragment fragment) {
        startFragment(getClass(), fragment, null, 0);
    }

    /**
     * The fragment that intent hands over (null if none).
     */
    protected Fragment takeFragment(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_FRAGMENT_ID)) {
            return null;
        }
        Fragment f;
        synchronized (fragmentsToHost) {
            f = fragmentsToHost.remove(intent.getIntExtra(EXTRA_FRAGMENT_ID, 0));
        }
        if (f == null) {
            // the process was restarted: a new instance of the same class
            try {
                String name = intent.getStringExtra(EXTRA_FRAGMENT_CLASS);
                if (name != null) {
                    f = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
                }
            } catch (Exception e) {
                LogTool.ex(e);
            }
        }
        return f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppTool.init(getApplication());
        super.onCreate(savedInstanceState);
        AppTool.currActivity = this;
        if (!needFragment) {
            return;
        }
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        if (fragment == null) {
            fragment = takeFragment(getIntent());
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppTool.currActivity = this;
    }

    @Override
    public void onBackPressed() {
        try {
            if (fragment instanceof KKParentFragment && fragment.isAdded() && ((KKParentFragment) fragment).onBackPressed()) {
                return;
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (waitingDialogActivity == this) {
            hideWaitingDialogStac();
        }
        super.onDestroy();
    }

    /**
     * Shows the one waiting dialog (over AppTool.currActivity), or changes its message if it is showing.
     */
    public static void showWaitingDialogStac(final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppTool.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    showWaitingDialogStac(msg);
                }
            });
            return;
        }
        try {
            Activity activity = AppTool.currActivity;
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (waitingDialog != null && waitingDialogActivity == activity && waitingDialog.isShowing()) {
                if (waitingDialog instanceof ProgressDialog) {
                    ((ProgressDialog) waitingDialog).setMessage(msg);
                }
                return;
            }
            hideWaitingDialogStac();
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setMessage(msg);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            waitingDialog = dialog;
            waitingDialogActivity = activity;
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * Hides the waiting dialog, if one is showing.
     */
    public static void hideWaitingDialogStac() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppTool.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideWaitingDialogStac();
                }
            });
            return;
        }
        Dialog dialog = waitingDialog;
        waitingDialog = null;
        waitingDialogActivity = null;
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                LogTool.ex(e);
            }
        }
    }

}
