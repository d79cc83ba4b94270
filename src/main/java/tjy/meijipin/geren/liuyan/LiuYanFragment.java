/*
 * Shows a chat-style message thread and lets the user post text or a single image to it. On
 * opening, it loads page 1 through PageControl and builds the list. Each pull-down refresh
 * requests the next page and inserts it, reversed, above the rows already shown. Posting text, or
 * uploading an image and then posting its file name, returns a message list that rebuilds the
 * whole view.
 */
package tjy.meijipin.geren.liuyan;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tjy.meijipin.geren.jibenxinxi.Data_files_upload;
import tjy.zhugechao.R;

import dortaro.parent.ParentActivity;
import dortaro.parent.ParentFragment;

import utils.kkutils.common.StringTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.http.HttpUiCallBack;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.KKSimpleRecycleView;
import utils.kkutils.ui.pullrefresh.KKRefreshLayout;
import utils.kkutils.ui.pullrefresh.PageControl;
import utils.kkutils.ui.takephoto.TakeMediaTool;
import utils.kkutils.ui.takephoto.TakePhotoSimpleFragment;

public class LiuYanFragment extends ParentFragment {

    TextView et_liuyan;
    View btn_liuyan;

    KKSimpleRecycleView recycler_view;
    KKRefreshLayout KK_refresh;
    /**
     * Tracks the current page and the rows collected so far. It is built in the constructor with
     * 10, which loadData reads back as the page size.
     */
    PageControl<Data_leave_leavelist.DataBean.LiuYanData> pageControl;

    ImageView btn_choose_img;

    @Override
    public int initContentViewId() {
        return R.layout.liuyan;
    }

    public LiuYanFragment() {
        pageControl = new PageControl<>(10);
    }

    @Override
    public void initData() {
        titleTool.setTitle("留言");

        KK_refresh.setEnableLoadMore(false);//列表不支持上拉加载
        KK_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down does not reload page 1; it asks PageControl for the following page,
                // so each refresh adds another page on top.
                loadData(pageControl.getNextPageNum());
            }
        });

        loadData(pageControl.init());
    }

    public void loadData(final int page) {
        // A negative page number is never requested. The refresh spinner is still stopped, so it
        // does not keep spinning.
        if (page<0) {
            KK_refresh.stopRefresh(pageControl);
            return;
        }
        Data_leave_leavelist.load(page, pageControl.getPageSize(), new HttpUiCallBack<Data_leave_leavelist>() {
            @Override
            public void onSuccess(Data_leave_leavelist data) {
                // Stopped before the result is checked, so a rejected reply also ends the refresh.
                KK_refresh.stopRefresh(pageControl);
                if (data.isDataOkAndToast()) {
                    pageControl.setCurrPageNum(data.data.currPage, data.data.resultList);

                    // Page 1 rebuilds the adapter from every row PageControl holds, reversed.
                    // Later pages are reversed on their own and inserted at index 0, so each new
                    // page sits above the rows already shown. Example: a page-2 reply of [c, b, a]
                    // becomes [a, b, c] placed before the existing rows.
                    if (page==1) {
                        initList(pageControl.getAllDatasRevers());
                    }else {
                        recycler_view.addDataList(0, reversedCopy(data.data.resultList));
                    }
                }
            }
        });
    }

    /**
     * Reverses a new list instead of the argument, so the caller's list keeps its order.
     */
    private static <T> List<T> reversedCopy(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }


    /**
     * Replaces the adapter's data; each bind reads its row from this same allDatas list by
     * position.
     */
    public void initList(final List<Data_leave_leavelist.DataBean.LiuYanData> allDatas) {
        recycler_view.setDividerDp(0, 15);
        recycler_view.setData(allDatas, R.layout.liuyan_item, new KKSimpleRecycleView.KKRecycleAdapter() {
            @Override
            public void initData(int position, int type, View itemView) {
                super.initData(position,type, itemView);
                //初始化itemview部分
                Data_leave_leavelist.DataBean.LiuYanData liuYanData = allDatas.get(position);
                initListItem(itemView, liuYanData);
            }
        });

        //列表总是显示到最底部
        LinearLayoutManager layoutManager= (LinearLayoutManager) recycler_view.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(allDatas.size()-1, 0);
    }

    /**
     * Binds one row. Because rows are recycled, each view whose visibility varies is reset first:
     * text shown, both avatars invisible, image gone. Only then is the row's own state applied.
     */
    public void initListItem(View itemView,Data_leave_leavelist.DataBean.LiuYanData liuYanData) {
        TextView tv_liuyan_name=itemView.findViewById(R.id.tv_liuyan_name);
        //时间
        setTextView(itemView,R.id.tv_liulan_time, liuYanData.leaveTime);
        //用户头像
        loadImage(itemView,R.id.imgv_liulan_touxiang_left, liuYanData.costomerHeader);
        loadImage(itemView,R.id.imgv_liulan_touxiang_right, liuYanData.userHeader);

        //用户昵称
        setTextView(tv_liuyan_name, liuYanData.costomerName);

        //文字信息 图片信息
        LinearLayout vg_liuyan_item_content=itemView.findViewById(R.id.vg_liuyan_item_content);
        TextView tv_liuyan_content=itemView.findViewById(R.id.tv_liulan_content);
        tv_liuyan_content.setVisibility(View.VISIBLE);
        setTextView(tv_liuyan_content,liuYanData.leaveText);

        //头像
        ImageView imgv_liulan_touxiang_left=itemView.findViewById(R.id.imgv_liulan_touxiang_left);
        ImageView imgv_liulan_touxiang_right=itemView.findViewById(R.id.imgv_liulan_touxiang_right);
        //先都设置成隐藏
        imgv_liulan_touxiang_left.setVisibility(View.INVISIBLE);
        imgv_liulan_touxiang_right.setVisibility(View.INVISIBLE);
        // A leaveTarget of 1 draws the message on the left, with the costomerHeader avatar, a
        // white bubble, tv_h1 text and the name. Any other value draws it on the right, in a red
        // bubble with white text and no name.
        if (liuYanData.leaveTarget==1) {
            imgv_liulan_touxiang_left.setVisibility(View.VISIBLE);
            vg_liuyan_item_content.setGravity(Gravity.LEFT);
            tv_liuyan_content.setBackgroundResource(R.drawable.drawable_yuanjiao_8_bai);
            UiTool.setTextColor(tv_liuyan_content, R.color.tv_h1);
            tv_liuyan_name.setVisibility(View.VISIBLE);
        }else {
            imgv_liulan_touxiang_right.setVisibility(View.VISIBLE);
            vg_liuyan_item_content.setGravity(Gravity.RIGHT);
            tv_liuyan_content.setBackgroundResource(R.drawable.drawable_yuanjiao_8_hong);
            UiTool.setTextColor(tv_liuyan_content, R.color.white);
            tv_liuyan_name.setVisibility(View.GONE);
        }
        ImageView imgv_liulan_content=itemView.findViewById(R.id.imgv_liulan_content);
        imgv_liulan_content.setVisibility(View.GONE);
        // An image message hides the text bubble, so a row shows either its image or its text,
        // never both.
        if (StringTool.notEmpty(liuYanData.leaveImage)) {
            loadImage(imgv_liulan_content, liuYanData.leaveImage);
            imgv_liulan_content.setVisibility(View.VISIBLE);
            tv_liuyan_content.setVisibility(View.GONE);
        }
    }


    @Override
    public void initListener() {
        btn_liuyan.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                final String txt=et_liuyan.getText().toString();
                // Empty input sends nothing and gives no prompt.
                if (StringTool.notEmpty(txt)) {
                    Data_leave_leavetext.load(txt, new HttpUiCallBack<Data_leave_leavetext>() {
                        @Override
                        public void onSuccess(Data_leave_leavetext data) {
                            if (data.isDataOkAndToast()) {
                                //把文字内容 刷新到列表中去
                                et_liuyan.setText("");
                                // The reply's list replaces all rows, reversed the same way as
                                // page 1. The input is cleared only after the server accepts the
                                // message.
                                initList(reversedCopy(data.data.resultList));
                            }

                        }
                    });
                }
            }
        });

        btn_choose_img.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View v) {
                // init is called before every pick. The pick asks for one image, and only the
                // first returned path is used.
                TakePhotoSimpleFragment.init();
                TakeMediaTool.pick(LiuYanFragment.this, TakeMediaTool.PickType.image, 1, false, null, new TakeMediaTool.OnImageChooseListener() {
                    @Override
                    public void onImageChoose(List<String> photos) {
                        final String localImgPath=photos.get(0);
                        // This static dialog spans both requests. It is hidden either when the
                        // upload is rejected or when the image post replies.
                        ParentActivity.showWaitingDialogStac("上传文件中...");
                        Data_files_upload.load(4, new File(localImgPath), new HttpUiCallBack<Data_files_upload>() {
                            @Override
                            public void onSuccess(Data_files_upload data) {
                                if (data.isDataOkAndToast()) {
                                    //上传成功后 提交图片留言
                                    Data_leave_leaveimage.load(data.data.fileName, new HttpUiCallBack<Data_leave_leaveimage>() {
                                        @Override
                                        public void onSuccess(Data_leave_leaveimage data) {
                                            ParentActivity.hideWaitingDialogStac();
                                            if (data.isDataOkAndToast()) {
                                                //用返回的留言列表刷新
                                                initList(reversedCopy(data.data.resultList));
                                            }
                                        }
                                    });
                                }else {
                                    ParentActivity.hideWaitingDialogStac();
                                }
                            }
                        });
                    }
                });
            }
        });
    }




}
