/*
 * Opens the full-screen image list: go stores a copy of the paths and the start index as the
 * fragment's arguments, then shows it through NormalActivity.
 */
package dortaro.parent;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import utils.kkutils.ui.bigimage.KKBigImgListFragment;

public class BigImageFragment extends KKBigImgListFragment {

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void go(int i, List<String> paths) {
        // The list is copied because putStringArrayList accepts only an ArrayList.
        ArrayList<String> arrayList = new ArrayList<String>(paths);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("stringArrayList", arrayList);
        bundle.putInt("currentIndex", i);
        setArguments(bundle);

        new NormalActivity().go(this);
    }
}
