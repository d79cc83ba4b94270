/*
 * A picker that opens TakeMediaTool in video mode, limited to maxSize items. It replaces the
 * current selection with the result and redraws the list.
 */
package tjy.meijipin.youwu.fabu;

import java.util.ArrayList;
import java.util.List;

import utils.kkutils.ui.takephoto.TakeMediaTool;
import utils.kkutils.ui.takephoto.TakePhotoFragment;

public class TakeVideoSimpleFragment extends TakePhotoFragment {
    @Override
    public void showChooseDialog() {
        TakeMediaTool.pick(this, TakeMediaTool.PickType.video, maxSize, false, null, new TakeMediaTool.OnImageChooseListener() {
            @Override
            public void onImageChoose(List<String> selectPhotos) {
                // A new list replaces the old one rather than appending to it, so each pick
                // discards the earlier choice.
                TakeVideoSimpleFragment.this.datas = new ArrayList<>();
                TakeVideoSimpleFragment.this.datas.addAll(selectPhotos);
                initListView();
            }
        });
    }

}
