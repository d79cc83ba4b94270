package dortaro.parent;

import utils.kkutils.parent.KKParentActivity;

/**
 * The app's host activity: go() shows a fragment in it. Its statics showWaitingDialogStac and
 * hideWaitingDialogStac are the app's one waiting dialog. Subclasses that are started without a
 * fragment set needFragment = false.
 */
public class ParentActivity extends KKParentActivity {
}
