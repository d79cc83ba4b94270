package utils.kkutils.ui.takephoto;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import utils.kkutils.AppTool;
import utils.kkutils.common.LogTool;

/**
 * The image picker with the app's usual look: the container vg_fabu_tupian, items from
 * fabu_shipin_choose_item (imgv_add_photo, imgv_delete_photo), the fabu_icon_add drawable and at
 * most 9 images.
 */
public class TakePhotoSimpleFragment extends TakePhotoFragment {

    public static final int MAX_SIZE_DEFAULT = 9;

    /**
     * Gets the picker ready before a pick: makes sure the folder the picked files are copied to
     * exists.
     */
    public static void init() {
        try {
            TakeMediaTool.getMediaDir(AppTool.getApplication());
        } catch (Exception e) {
            LogTool.ex(e);
        }
    }

    /**
     * Adds the picker to the screen's vg_fabu_tupian container, looked up by name in parent.
     */
    public static void initChooseMedia(FragmentManager manager, View parent) {
        if (parent == null) return;
        Context context = parent.getContext();
        Resources res = context.getResources();
        String pkg = context.getPackageName();
        int containerId = res.getIdentifier("vg_fabu_tupian", "id", pkg);
        int itemLayoutId = res.getIdentifier("fabu_shipin_choose_item", "layout", pkg);
        int imgId = res.getIdentifier("imgv_add_photo", "id", pkg);
        int deleteId = res.getIdentifier("imgv_delete_photo", "id", pkg);
        int addDrawable = res.getIdentifier("fabu_icon_add", "drawable", pkg);
        if (containerId == 0 || itemLayoutId == 0 || parent.findViewById(containerId) == null) {
            LogTool.s("TakePhotoSimpleFragment: no vg_fabu_tupian / fabu_shipin_choose_item here");
            return;
        }
        new TakePhotoSimpleFragment().addToParent(manager, containerId, itemLayoutId, MAX_SIZE_DEFAULT,
                new OnAddPhotoInitDataListenerImpDefault(imgId, deleteId, addDrawable, addDrawable));
    }
}
