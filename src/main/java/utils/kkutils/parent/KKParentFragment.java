package utils.kkutils.parent;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import utils.kkutils.ImgTool;
import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;

/**
 * Base fragment of the screens. onCreateView inflates {@link #initContentViewId()} (or takes
 * {@link #initContentView()}), keeps it in {@link #parent}, binds the View fields whose names are R.id names
 * ({@link #bindViewsByFieldName}), calls {@link #onContentViewCreated(View)}, then {@link #initData()} and
 * {@link #initListener()}. It also works on a fragment that no FragmentManager holds (onCreateView called by hand).
 * {@link #go()} shows the fragment in a host activity ({@link #getHostActivityClass()}).
 */
public abstract class KKParentFragment extends Fragment {
    /**
     * The screen fragment resumed last (see {@link #setSingleInParent(boolean)}); null once it is destroyed.
     */
    public static KKParentFragment currentFragment;

    /**
     * The root view of the content.
     */
    public View parent;
    protected boolean useCacheView = true;
    protected boolean singleInParent = true;
    /**
     * Arguments that a Bundle can't hold (neither Serializable nor Parcelable); read by getArgument too.
     */
    protected Map<String, Object> objectArguments;

    public KKParentFragment() {
    }

    public abstract int initContentViewId();

    /**
     * A ready-made root view; null (the default) means: inflate initContentViewId().
     */
    public View initContentView() {
        return null;
    }

    public abstract void initData();

    public void initListener() {
    }

    /**
     * Runs after the content view is bound and before initData(): the place for a subclass to set up what
     * initData uses (e.g. a title bar over parent).
     */
    protected void onContentViewCreated(View parent) {
    }

    /**
     * false: a new view is built each time the fragment's view is created; true (default): the view is built
     * once and kept while the fragment lives.
     */
    public void setUseCacheView(boolean useCacheView) {
        this.useCacheView = useCacheView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = initContentViewId();
        if (useCacheView && parent != null) {
            ViewParent old = parent.getParent();
            if (old instanceof ViewGroup && old != container) {
                ((ViewGroup) old).removeView(parent);
            }
            return parent;
        }
        View view = initContentView();
        if (view == null && layoutId != 0) {
            // The activity's inflater: a <fragment> tag in the layout joins the activity's fragment manager,
            // where the screens look for it (getFragmentManager().findFragmentById).
            view = (getActivity() != null ? getActivity().getLayoutInflater() : inflater).inflate(layoutId, container, false);
        }
        parent = view;
        if (view != null) {
            bindViewsByFieldName(view, this, KKParentFragment.class);
        }
        onContentViewCreated(view);
        initData();
        initListener();
        return view;
    }

    /**
     * Sets each non-static, non-final field of target whose type is a View and whose name is an R.id name
     * to the view of that id under root, when there is one of a fitting type; other fields stay as they are
     * (never set to null). Fields of the superclasses are bound too (a re-declared name at every level),
     * up to stopAt (excluded), KKParentFragment, or the first java/android/androidx class.
     */
    public static void bindViewsByFieldName(View root, Object target, Class<?> stopAt) {
        if (root == null || target == null) {
            return;
        }
        Context context = root.getContext();
        String packageName = context.getPackageName();
        for (Class<?> c = target.getClass(); c != null && c != stopAt && c != KKParentFragment.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                int m = field.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isFinal(m) || !View.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    int id = context.getResources().getIdentifier(field.getName(), "id", packageName);
                    if (id == 0) {
                        continue;
                    }
                    View view = root.findViewById(id);
                    if (view != null && field.getType().isInstance(view)) {
                        field.setAccessible(true);
                        field.set(target, view);
                    }
                } catch (Exception e) {
                    LogTool.ex(e);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (singleInParent) {
            currentFragment = this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentFragment == this) {
            currentFragment = null;
        }
        // a destroyed fragment that is shown again (the same instance) builds a new view
        parent = null;
    }

    /**
     * Called by a host when this fragment becomes the current one (e.g. a tab); nothing by default.
     */
    public void setOnResume() {
    }

    /**
     * false: the fragment is one of several in its parent (e.g. a tab), so it does not become currentFragment.
     */
    public void setSingleInParent(boolean singleInParent) {
        this.singleInParent = singleInParent;
    }

    /**
     * The host activity asks this first on back; true = handled here.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void hideCotent() {
        if (parent != null) {
            parent.setVisibility(View.INVISIBLE);
        }
    }

    public void showContent() {
        if (parent != null) {
            parent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The activity class that go() shows this fragment in.
     */
    protected Class<? extends KKParentActivity> getHostActivityClass() {
        return KKParentActivity.defaultHostClass;
    }

    /**
     * Opens this fragment as a new screen.
     */
    public void go() {
        KKParentActivity.startFragment(getHostActivityClass(), this, null, 0);
    }

    /**
     * Opens this fragment as a new screen; its activity's result comes back to from.onActivityResult(requestCode, ..).
     */
    public void goForResult(KKParentFragment from, int requestCode) {
        KKParentActivity.startFragment(getHostActivityClass(), this, from, requestCode);
    }

    /**
     * Puts value into the arguments (created if needed) and returns this.
     */
    public KKParentFragment addArgument(String key, Object value) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            setArguments(bundle);
        }
        if (objectArguments != null) {
            objectArguments.remove(key);
        }
        if (value == null) {
            bundle.remove(key);
        } else if (value instanceof Parcelable) {
            // A Bundle is Parcelable; strings and boxed numbers are Serializable: each is kept as the value
            // itself, as its typed put would keep it.
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence) value);
        } else {
            bundle.remove(key);
            if (objectArguments == null) {
                objectArguments = new HashMap<String, Object>();
            }
            objectArguments.put(key, value);
        }
        return this;
    }

    /**
     * The argument key, or defaultValue when there is none.
     */
    @SuppressWarnings("unchecked")
    public <T> T getArgument(String key, Object defaultValue) {
        Bundle bundle = getArguments();
        Object value = bundle == null ? null : bundle.get(key);
        if (value == null && objectArguments != null) {
            value = objectArguments.get(key);
        }
        return (T) (value == null ? defaultValue : value);
    }

    public void setTextView(View parent, int id, Object text) {
        UiTool.setTextView(parent, id, text);
    }

    public void setTextView(TextView textView, Object text) {
        UiTool.setTextView(textView, text);
    }

    /**
     * src: a url (relative ones get ImgTool.defaultPreStr), a drawable resource id, or a File.
     */
    public static void loadImage(View parent, int id, Object src) {
        if (parent == null) {
            return;
        }
        View view = parent.findViewById(id);
        if (view instanceof ImageView) {
            loadImage((ImageView) view, src);
        }
    }

    public static void loadImage(ImageView imageView, Object src) {
        ImgTool.loadImage(src, imageView);
    }

    /**
     * A click on view opens fragment.
     */
    public static void bindFragmentBtn(View view, final KKParentFragment fragment) {
        if (view == null || fragment == null) {
            return;
        }
        view.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                fragment.go();
            }
        });
    }

    /**
     * A click on view opens fragment and closes this fragment's activity.
     */
    public void bindFragmentBtnAndFinish(View view, final KKParentFragment fragment) {
        if (view == null || fragment == null) {
            return;
        }
        view.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                fragment.go();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    public void showWaitingDialog(String msg) {
        KKParentActivity.showWaitingDialogStac(msg);
    }

    public void hideWaitingDialog() {
        KKParentActivity.hideWaitingDialogStac();
    }
}
