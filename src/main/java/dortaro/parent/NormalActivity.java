package dortaro.parent;

/**
 * A plain fragment host: new NormalActivity().go(fragment) shows the fragment in a new
 * NormalActivity.
 */
public class NormalActivity extends ParentActivity {
}
