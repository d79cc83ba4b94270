package utils.kkutils.fragment.dizhi;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A region (province, city or district) with the regions under it. The root's list holds the
 * provinces.
 */
public class KK_DiZhi {

    /** The region data shipped in the app's assets. */
    public static final String ASSET_FILE = "kk_dizhi.json";

    public String name;
    public List<KK_DiZhi> list = new ArrayList<>();

    public KK_DiZhi() {
    }

    public KK_DiZhi(String name) {
        this.name = name;
    }

    /**
     * Reads the region tree from the assets: an array of {"name": .., "list": [..]} nested to the
     * districts. Returns an empty root if the file can't be read.
     */
    public static KK_DiZhi loadFromAssets(Context context) {
        KK_DiZhi root = new KK_DiZhi("");
        try {
            InputStream in = context.getAssets().open(ASSET_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            root.list = parseList(new JSONArray(out.toString("UTF-8")));
        } catch (Exception e) {
            utils.kkutils.common.LogTool.ex(e);
        }
        return root;
    }

    static List<KK_DiZhi> parseList(JSONArray array) {
        List<KK_DiZhi> result = new ArrayList<>();
        if (array == null) return result;
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) continue;
            KK_DiZhi diZhi = new KK_DiZhi(item.optString("name"));
            diZhi.list = parseList(item.optJSONArray("list"));
            result.add(diZhi);
        }
        return result;
    }
}
