/*
 * Shows the user's circles in a pull-to-refresh list, filled first from the local database and
 * then from the server. Every refresh, whether pulled by hand, started on creation, or run after
 * leaving a circle, goes through the same refresh listener: it fetches the user state, posts a
 * server request listing each known circle id with its highest stored message id, and schedules a
 * forced stop after five seconds. Results return through the Handler, which rebuilds the adapter,
 * saves the list to the database and toggles the empty view and the shaking "more circles" icon.
 * Row taps and long presses reach this fragment through the adapter, and userState, set
 * asynchronously, decides whether a tap opens a circle or shows a blacklist toast. Leaving a
 * circle runs long press, then the dialog, then QuitCircleTask, then a refresh.
 */
package com.evdazo.f3.android.module.snsc.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evdazo.f3.android.corea.listener.CallBack;
import com.evdazo.f3.android.corea.manager.Constants;
import com.evdazo.f3.android.corea.ui.BaseFragment;
import com.evdazo.f3.android.module.snsc.AsyncTask.GetYYUserInfoTask;
import com.evdazo.f3.android.module.snsc.SNSCircleListAdapter;
import com.evdazo.f3.android.module.snsc.SnscDatabase;
import com.evdazo.f3.android.module.snsc.YYCircle;
import com.evdazo.f3.android.module.snsc.YYCircleAddMoreCircle;
import com.evdazo.f3.android.module.snsc.YYCircleListManager;
import com.evdazo.f3.android.module.snsc.YYContactsListUI;
import com.evdazo.f3.android.module.snsc.YYGetCircleListFromServerTask;
import com.evdazo.f3.android.module.snsc.ui.SnsTopicActivity;
import com.evdazo.f3.android.util.DataBaseHelper;
import com.evdazo.f3.android.util.EasyToast;
import com.evdazo.f3.android.util.NetUtils;
import com.evdazo.f3.android.util.PreferencesManager;
import com.evdazo.f3.android.util.Response;
import com.evdazo.f3.android.util.SNSPreferencesManager;
import com.evdazo.f3.android.util.ScreenUtils;
import com.evdazo.f3.android.util.udview.PullToRefreshBaseNew;
import com.evdazo.f3.android.util.udview.PullToRefreshListView;
import com.evdazo.f3.ec690096.android.R;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * Serves as the click listener for its own icon and, through the adapter, for list rows, so
 * onClick must handle view ids from both.
 */
public class SnsCircleListFragment extends BaseFragment {


    /**
     * Set in onAttach and used as the context for the adapter, preferences, dialogs and intents.
     */
    private Activity mActivity;

    private String moduleName;

    private View view;

    private PullToRefreshListView mPullToRefresh;

    /**
     * 没有圈子的时候提示
     */
    private View llCircle, llNoCircle;

    private ImageView iv_get_more_circle;

    private ListView listView;

    private RelativeLayout addMoreCircle;

    // 列表数据
    private LinkedList<YYCircle> itemList = new LinkedList<YYCircle>();

    private SNSCircleListAdapter adapter;

    private SNSPreferencesManager snsManager;

    private Button headBtn = null;

    /**
     * Re-read from preferences in onResume and initCircleList; the cached list is loaded only when
     * it is positive.
     */
    private int uid;

    // 是否在拉刷新
    protected boolean isPullDownRefreshing;

    /**
     * These codes serve both as Handler message codes and as activity request codes. QUIT_CIRCLE
     * opens the quit dialog when posted to the Handler and is also the request code for the
     * contacts screen.
     */
    public static final int QUIT_CIRCLE = 10000;

    public static final int QUIT_CIRCLE_SUCCESS = 10001;

    public static final int REQUEST_PROTOCOL = 10002;

    public static final int DAILOG_LOADING = 10003;

    private PreferencesManager preferences = null;

    private View loadingView;

    /**
     * Private codes 1 to 4 share one Handler with the public 10000-range codes, so every value
     * must stay distinct.
     */
    private static final int GET_CIRCLE_SUCCESS = 1;

    private static final int GET_CIRCLE_FAIL = 2;

    public static final int GO_CONTACTLISTUI = 3;

    public static final int STOPPULLDOWNREFRESH = 4;

    /**
     * 0 lets the user enter circles and 2 means blacklisted. As an int field it starts at 0, so
     * taps made before GetYYUserInfoTask answers behave as state 0.
     */
    private int userState;// 用户状态


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. Task
     * callbacks post here so that list and view changes run on that thread.
     */
    private Handler handler = new Handler() {

        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DAILOG_LOADING:
                    showLoading();
                    break;
                // The icon is shown when any circle has an audit status other than 1. For example,
                // statuses [1, 1, 0] show it and start the shake, while [1, 1] hide it and clear
                // the animation.
                case GET_CIRCLE_SUCCESS:
                    stopPullDownRefresh();
                    hideLoading();
                    itemList = (LinkedList<YYCircle>) msg.obj;
                    boolean isHasMore = false;
                    if (itemList != null) {
                        llNoCircle.setVisibility(itemList.isEmpty() ? View.VISIBLE : View.GONE);
                        for (int i = 0; i < itemList.size(); i++) {
                            if (itemList.get(i).getAuditStatus() != 1) {
                                isHasMore = true;
                            }
                        }
                        if (isHasMore) {
                            iv_get_more_circle.setVisibility(View.VISIBLE);
                            shakeAddMoreCircle();
                        } else {
                            iv_get_more_circle.clearAnimation();
                            iv_get_more_circle.setVisibility(View.GONE);
                        }
                        // The adapter is rebuilt for every result, using the userState at that
                        // moment. The list is saved under phone, module type and uid so that
                        // initCircleList can show it on the next start.
                        adapter = new SNSCircleListAdapter(mActivity, itemList, getModuleType(), userState);
                        adapter.setOnCLick(SnsCircleListFragment.this);
                        adapter.setOnLongClick(mOnLongClickListener);
                        adapter.setItemList(itemList);
                        YYCircleListManager.saveCircleListToDB(getActivity(), itemList, preferences.getUserNewPhone(),
                                getModuleType(), snsManager.getUID());
                        listView.setAdapter(adapter);
                        listView.setTextFilterEnabled(true);
                    } else {
                        llNoCircle.setVisibility(View.VISIBLE);
                    }
                    break;
                case GET_CIRCLE_FAIL:
                    // A toast is shown only when there is no network. Other failures only end the
                    // refresh spinner and the loading bar.
                    if (!NetUtils.isNetworkAvailable(getActivity())) {
                        EasyToast.showShort(R.string.global_failed_network);
                    }
                    stopPullDownRefresh();
                    hideLoading();
                    break;
                // Uses QUIT_CIRCLE as the request code, so an OK result from the contacts screen
                // triggers a refresh in onActivityResult.
                case GO_CONTACTLISTUI:
                    Intent intent = new Intent();
                    intent.putExtra("circle", (YYCircle) msg.obj);
                    intent.setClass(mActivity, YYContactsListUI.class);
                    startActivityForResult(intent, QUIT_CIRCLE);
                    break;
                case STOPPULLDOWNREFRESH:
                    stopPullDownRefresh();
                    break;
                // Runs a full refresh so the list is rebuilt from the server after the quit.
                case QUIT_CIRCLE_SUCCESS:
                    startPullDownRefresh();
                    break;
                case REQUEST_PROTOCOL:
                    break;
                case QUIT_CIRCLE:
                    // QuitCircleTask reads this field instead of taking the circle as a parameter,
                    // so it must be stored before the dialog can start the task.
                    yyCircle = (YYCircle) msg.obj;
                    final Dialog dialog = buildDialog(mActivity, R.style.MyDialog,
                            yyCircle);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    break;
            }
        }
    };

    // 长按圈子弹出退出对话框
    private View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            switch (v.getId()) {
                // 退出圈子
                case R.id.ll:
                    // The position comes from the row's tag. Position 0 never opens the quit
                    // dialog, so the first row cannot be left by a long press.
                    int position = (Integer) v.getTag();
                    if (position != 0) {
                        Message msg = new Message();
                        msg.obj = itemList.get(position);
                        msg.what = QUIT_CIRCLE;
                        handler.sendMessage(msg);
                    }
                    break;
                default:
                    break;
            }
            // The long press is consumed, so letting go does not also tap the row.
            return true;
        }
    };

    /**
     * Written only by the QUIT_CIRCLE message and read by QuitCircleTask. A second long press
     * before the user confirms replaces it.
     */
    public YYCircle yyCircle;// 当前想要退出的圈子

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.module_snsc_circle_fm_list, container, false);
        // Must run before initUIData, because initCircleList sets the adapter on listView, which
        // is found here.
        initUIResource();
        initUIData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isLogin = snsManager.getIsLogin();
        uid = snsManager.getUID();
        // Refreshes on resume only when the user is logged in and uid is not positive. Otherwise
        // refreshes come from creation, pulls and quit results.
        if (isLogin && uid <= 0) {
            startPullDownRefresh();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = getActivity();
    }

    public void initUIResource() {
        llCircle = view.findViewById(R.id.ll_circle);
        iv_get_more_circle = (ImageView) view.findViewById(R.id.iv_get_more_circle);

        llNoCircle = view.findViewById(R.id.ll_nocircle);
        mPullToRefresh = (PullToRefreshListView) view.findViewById(R.id.pullable_scroll);
        listView = mPullToRefresh.getRefreshableView();

        iv_get_more_circle.setOnClickListener(this);

        // Starts the shake only if the icon is visible at this point.
        shakeAddMoreCircle();
        // 设置下拉刷新样式
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBaseNew.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each refresh sets the flag, requests user info and the circle list, and posts a
                // stop after 5000 ms, so the spinner ends even when no callback arrives.
                isPullDownRefreshing = true;
                initUserInfo();
                getCircleListFormServer();
                handler.sendEmptyMessageDelayed(STOPPULLDOWNREFRESH, 5 * 1000);
            }

        });
    }

    public void initUIData() {

        // 初始化信息
        moduleName = getArguments().getString("moduleName");

        snsManager = new SNSPreferencesManager(mActivity);
        preferences = new PreferencesManager(mActivity);

        // 初始化圈子列表
        initCircleList();

        // A zero delay runs this after the current call returns. If nothing was cached (including
        // when uid was not positive and no list was loaded), the loading bar is shown before the
        // first refresh.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (itemList != null && itemList.size() == 0) {
                    Message m = Message.obtain();
                    m.what = DAILOG_LOADING;
                    m.obj = "";
                    handler.sendMessage(m);
                }
                startPullDownRefreshService();
            }
        }, 0);

    }

    private void initCircleList() {
        // With a positive uid the cached circles are shown at once. Otherwise the list stays empty
        // until the server answers.
        adapter = new SNSCircleListAdapter(mActivity);
        uid = snsManager.getUID();
        if (uid > 0) {
            itemList = getLocalCircleList(uid);
            if (adapter != null) {
                adapter.setOnCLick(SnsCircleListFragment.this);
                adapter.setOnLongClick(mOnLongClickListener);
                adapter.setItemList(itemList);
                listView.setAdapter(adapter);
                adapter.setNotLookMsgVisible(false);
                listView.setTextFilterEnabled(true);
            }
        }
    }

    /**
     * 获得用户信息
     */
    private void initUserInfo() {
        // The result is read as a JSONObject with "state". Any failure, such as a null result, a
        // wrong type or a missing key, is caught and leaves userState unchanged.
        GetYYUserInfoTask task = new GetYYUserInfoTask();
        task.execute(new CallBack<Object>() {
            @Override
            public void doCallBack(Object result) {
                try {
                    JSONObject jb = (JSONObject) result;
                    userState = jb.getInt("state");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, snsManager.getUID());
    }

    /**
     * 获取用户本地圈子列表
     */
    private LinkedList<YYCircle> getLocalCircleList(int uid) {
        return YYCircleListManager.getCircleListFromDB(mActivity, getModuleType(),
                preferences.getUserNewPhone(), uid);

    }

    /**
     * 获取圈子列表
     */
    private void getCircleListFormServer() {
        JSONObject request = new JSONObject();
        try {
            request.put("ECID", "690096");
            request.put("Msisdn", preferences.getUserNewPhone());
            request.put("moduleType", getModuleType());
            request.put("uid", snsManager.getUID());

            // CInfo joins "id:maxMsgId" pairs with commas. For example, circles 5 and 9 with
            // maximum ids 120 and 0 give "5:120,9:0", and an empty list gives an empty string. If
            // a put throws, the request is still sent with the fields added so far.
            StringBuffer cInfo = new StringBuffer();
            if (itemList != null && itemList.size() > 0) {
                for (int i = 0;i < itemList.size();i++) {
                    int cId = itemList.get(i).getId();
                    int maxMsgId = YYCircleListManager.getCircleMaxMsgId(mActivity, cId, getModuleType(), snsManager.getUID());
                    Log.i("CircleListUI", "取到的最大消息ID为：" + maxMsgId);
                    cInfo.append(cId).append(":").append(maxMsgId);
                    if (i != itemList.size()-1){
                        cInfo.append(",");
                    }
                }
            }
            request.put("CInfo", cInfo.toString());
            Log.d("SnsCircleListFragment", "cInfo === "+cInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pull is enabled again on every answer. A non-null list becomes a success message, and
        // null becomes the failure message.
        new YYGetCircleListFromServerTask().execute(new CallBack<LinkedList>() {
            @SuppressWarnings({"unchecked"})
            @Override
            public void doCallBack(LinkedList result) {
                Message m = Message.obtain();
                mPullToRefresh.setPullToRefreshEnabled(true);
                if (result != null) {
                    m.what = GET_CIRCLE_SUCCESS;
                    m.obj = result;
                    handler.sendMessage(m);
                } else {
                    handler.sendEmptyMessage(GET_CIRCLE_FAIL);
                }
            }
        }, mActivity, request, getModuleType());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. For REQUEST_PROTOCOL the host activity finishes when the
        // stored flag says the protocol is not to be shown.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case QUIT_CIRCLE:
                    startPullDownRefresh();
                    break;
                case REQUEST_PROTOCOL:
                    if (!preferences.isShowProtocol()) {
                        mActivity.finish();
                    }
                    break;
            }
        }
    }

    /**
     * 开始拉刷新事件
     */
    private void startPullDownRefresh() {
        // Calls the listener directly, so a refresh started in code runs the same steps as a pull.
        mPullToRefresh.getOnRefreshListener().onRefresh();
    }

    /**
     * 开始拉刷新事件
     */
    private void startPullDownRefreshService() {
        mPullToRefresh.getOnRefreshListener().onRefresh();
    }

    /**
     * 取消拉刷新事件
     */
    private void stopPullDownRefresh() {
        // The guard makes a second stop, from the result or the timeout, do nothing.
        if (isPullDownRefreshing) {
            isPullDownRefreshing = false;
            mPullToRefresh.onRefreshComplete();
        }
    }

    /**
     * 构建退出圈子对话框
     */
    Dialog buildDialog(Context context, int theme, YYCircle item) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.module_snsc_dialog_quit, null);

        // 屏幕的近0.8
        LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.ll_main_layout);

        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(mActivity);
        // Sets the dialog body to 80% of screen width, truncated to an int. For example, a width
        // of 1080 px gives 864 and 1001 px gives 800.
        rlParams.width = (int) (screenWidth * 0.8);
        mainLayout.setLayoutParams(rlParams);

        Button ok = (Button) view.findViewById(R.id.dialog_button_ok);
        Button cancel = (Button) view.findViewById(R.id.dialog_button_cancle);

        final Dialog dialog = new Dialog(context, theme);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        View.OnClickListener dialogListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_button_ok:
                        // The task reads yyCircle, which the QUIT_CIRCLE message set before this
                        // dialog was built.
                        new QuitCircleTask().execute();
                        dialog.dismiss();
                        break;
                    case R.id.dialog_button_cancle:
                        dialog.dismiss();
                        break;

                }
            }
        };
        ok.setOnClickListener(dialogListener);
        cancel.setOnClickListener(dialogListener);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll:
                // For row taps, state 0 opens the circle, 2 shows the blacklist toast, and any
                // other value does nothing. The contacts button shows the toast for every state
                // but 0, and the icon is blocked only for state 2.
                switch (userState){
                    case 0:
                        int position = (Integer) v.getTag();
                        goToSnsTopic(position, "all", "desc", "0", 10);
                        break;
                    case 2:
                        EasyToast.showShort(R.string.in_blacklist_tips);
                        break;
                }
                break;
            case R.id.btn_book: // 点通讯录

                if (userState == 0) {
                    int bookPosition = (Integer) v.getTag();
                    goContact(bookPosition);
                }else {
                    EasyToast.showShort(R.string.in_blacklist_tips);
                }
                break;
            case R.id.iv_get_more_circle:
                if (userState == 2){
                    showToast("你已被列入黑名单，不能进入");
                }else {
                    startActivity(new Intent(getContext(), YYCircleAddMoreCircle.class));
                }
                break;
        }
    }


    /**
     * 获取快捷圈子的通讯录
     *
     * @param position 圈子在列表中的位置
     */
    private void goContact(int position) {
        // Only non-default circles (default flag 0) open the contacts screen; for other circles
        // the tap does nothing.
        if (itemList.get(position).getDefaultCircle() == 0) {
            Message msg = Message.obtain();
            msg.what = GO_CONTACTLISTUI;
            msg.obj = itemList.get(position);
            handler.sendMessage(msg);
        }
    }

    /**
     * 进入圈子
     */
    private void goToSnsTopic(int position, String flag, String sortType, String currentMsgId, int pageSize) {
        // A circle opens only if it is audited (status 1) or is the default circle. Its unread
        // count is cleared on the adapter's row at the same position, and its topic table is
        // created for this module, uid and circle id before the topic screen starts.
        if (itemList.get(position).getAuditStatus() == 1 || itemList.get(position).getDefaultCircle() == 1) {
            Intent intent = new Intent();
            intent.putExtra("module_type", getModuleType());
            intent.putExtra("uid", snsManager.getUID());
            intent.putExtra("cid", itemList.get(position).getId());
            intent.putExtra("cur_topic", itemList.get(position));
            intent.putExtra("curmsgid", currentMsgId);
            intent.putExtra("get_flag", flag);
            intent.putExtra("sort_type", sortType);
            intent.putExtra("title", itemList.get(position).getCname());
            intent.putExtra("isAdmin", itemList.get(position).getIsAdmin());
            intent.putExtra("moduleName", moduleName);
            intent.setClass(mActivity, SnsTopicActivity.class);
            ((YYCircle) adapter.getItem(position)).setNoReadCount(0);
            adapter.notifyDataSetChanged();


            // 数据库创建：专门用来存放圈子动态的数据库
            DataBaseHelper db = new DataBaseHelper(mActivity);
            SnscDatabase.createTopicTable(getModuleType(), db.getWritableDatabase(), snsManager.getUID(), itemList.get(position).getId());
            db.close();


            startActivity(intent);
        } else {
            EasyToast.showShort(R.string.join_circle_tips);
        }
    }

    public void showLoading() {
        try {
            // The progress bar is looked up in the host activity once and then cached. Exceptions
            // are caught, for example when the fragment is detached and getActivity() returns
            // null.
            if (loadingView == null) {
                loadingView = getActivity().findViewById(R.id.top_progressbar);
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            if (loadingView == null) {
                loadingView = getActivity().findViewById(R.id.top_progressbar);
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a QuitCircle request with the chosen circle's id and the uid as a string, then reports
     * the outcome on the main thread.
     */
    class QuitCircleTask extends AsyncTask<Object, Object, Object> {

        JSONObject jsonObject = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... params) {

            JSONObject jResult = null;
            Response response = new Response();

            try {
                jsonObject = new JSONObject();
                jsonObject.put("ECID", "690096");
                jsonObject.put("CID", yyCircle.getId());
                jsonObject.put("UID", snsManager.getUID() + "");
                // Any exception leaves jResult null, which onPostExecute reports as a server
                // failure.
                jResult = response.execute(Constants.SNSC_SERVER_DOMAIN + "QuitCircle", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jResult;
        }

        @Override
        protected void onPostExecute(Object result) {
            JSONObject quitResult = (JSONObject) result;
            Message msg = new Message();

            if (quitResult != null) {
                boolean isQuit;
                String notice;
                try {
                    // A true "Result" refreshes the list and shows the success toast; false shows
                    // the server's "Notice" text. A missing key throws and is only logged.
                    isQuit = quitResult.getBoolean("Result");
                    notice = quitResult.getString("Notice");
                    if (isQuit) {
                        handler.sendEmptyMessage(QUIT_CIRCLE_SUCCESS);
                        showToast("退出成功");
                    } else {
                        showToast(notice);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                msg.what = -1;
                EasyToast.showShort(R.string.loading_server_failure);
            }
            handler.sendMessage(msg);

        }
    }

    /**
     * 快捷 控件震动
     */
    private void shakeAddMoreCircle() {
        // The animation is reloaded on each call, and fillAfter keeps the last frame once it ends.
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.module_snsc_add_more_shake_y);
        if (shake != null) {
            shake.reset();
            shake.setFillAfter(true);
            if (iv_get_more_circle.getVisibility() == View.VISIBLE) {
                iv_get_more_circle.startAnimation(shake);
            }

        }

    }
}
