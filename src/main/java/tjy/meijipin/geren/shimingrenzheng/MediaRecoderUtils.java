/*
 * Media recorder helper whose constructor sets the width to 640 and the height to 480.
 */
package tjy.meijipin.geren.shimingrenzheng;

import utils.kkutils.common.MediaRecoderTool;

public class MediaRecoderUtils extends MediaRecoderTool {

    public MediaRecoderUtils() {
        width=640;
        height=480;
    }

}
