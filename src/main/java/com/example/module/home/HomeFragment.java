/*
 * Builds the home screen as a fragment. initViews finds every view, fills the static grids, pagers
 * and tab row from fixed lists, and installs click handlers. Most handlers send a logged-out user
 * to the login route and otherwise navigate through ARouter with fixed extras. Remote content
 * arrives through the HomeFragmentContract.View callbacks of the presenter that loadDatas creates;
 * each success callback refills, in place, a list an adapter already holds, and most list
 * callbacks also end the swipe-refresh spinner. The channel popup and a dimming overlay share the
 * windowVisibility flag, which createClassifyWindow, the popup item listener and MaskFrameLayout's
 * touch handler all update together.
 */
package com.example.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.module.common.activity.WebActivity;
import com.example.module.common.base.BaseFragment;
import com.example.module.common.bean.CourseInfoBean;
import com.example.module.common.bean.User;
import com.example.module.common.event.EventChangeFragmnet;
import com.example.module.common.utils.ScreenUtil;
import com.example.module.common.utils.TimeUtil;
import com.example.module.common.utils.ToastUtils;
import com.example.module.common.widget.FlowLayout;
import com.example.module.common.widget.NoScrollGridView;
import com.example.module.common.widget.NoScrollLiistView;
import com.example.module.home.activity.PlayHistoryActivity;
import com.example.module.home.adapter.ClassifyAdapter;
import com.example.module.home.adapter.CourseTabChannelAdapter;
import com.example.module.home.adapter.HomeEntranceAdapter;
import com.example.module.home.adapter.HomeEspeciallyAdapter;
import com.example.module.home.adapter.HomeLiveAdapter;
import com.example.module.home.adapter.HomePartyAdapter;
import com.example.module.home.adapter.HomeSpecialAdapter;
import com.example.module.home.adapter.HomeWebBannerAdapter;
import com.example.module.home.adapter.HotCourseListAdapter;
import com.example.module.home.adapter.PartyAdapter;
import com.example.module.home.adapter.PeaceWorldListAdapter;
import com.example.module.home.adapter.TeacherListAdapter;
import com.example.module.home.data.bean.ArticleInfo;
import com.example.module.home.data.bean.ConcentricTreeRoomInfo;
import com.example.module.home.data.bean.FamilyBean;
import com.example.module.home.data.bean.HomeEntrance;
import com.example.module.home.data.bean.LinkBean;
import com.example.module.home.data.bean.LinkListBean;
import com.example.module.home.data.bean.LiveInfo;
import com.example.module.home.data.bean.NoticeInfo;
import com.example.module.home.data.bean.PxBean;
import com.example.module.home.data.bean.SpecialListBean;
import com.example.module.home.presenter.HomeFragmentContract;
import com.example.module.home.presenter.HomeFragmentPresenter;
import com.example.module.home.view.SpecialViewPager;
import com.example.module_video.bean.CourseChannelBean;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.sunfusheng.marqueeview.MarqueeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view of the home contract and as the tap listener for three adapters: the entrance
 * grid, the family pager and the featured grid register this fragment and report the tapped
 * position back to it.
 */
public class HomeFragment extends BaseFragment implements HomeFragmentContract.View, HomeEntranceAdapter.HomeEntranceListener, HomePartyAdapter.HomeFamilyListener, HomeEspeciallyAdapter.HomeEspeciallyListener {


    /**
     * Pull-to-refresh wrapper; its listener reruns loadDatas, and the presenter callbacks switch
     * the spinner off when a reply or a failure arrives.
     */
    private SwipeRefreshLayout homeSRl;
    /**
     * Carousel of LinkBean slides; initViews sets its height to half the screen width, and
     * autoplay follows onResume and onStop.
     */
    private XBanner homeBanner;
    /**
     * Given a fresh HomeWebBannerAdapter over linkBeanList each time showRollList runs.
     */
    private HomeWebBannerAdapter bannerAdapter;

    /**
     * Banner slides. The banner click listener reads this list by position, so it must hold the
     * same items, in the same order, that were passed to setBannerData. initHomeEntrance and
     * initHomeEspecially each replace it with a new empty list, so showRollList fills the instance
     * made last.
     */
    private List<LinkBean> linkBeanList;
    /**
     * Six static entrance tiles; onHomeEntranceItemClick maps positions 0 to 5 of this list to a
     * course channel id.
     */
    private List<HomeEntrance> homeEntranceList;
    private HomeEntranceAdapter homeEntranceAdapter;

    //spacially
    private List<HomeEntrance> homeEspeciallyList;
    /**
     * Adapter for the eight featured tiles; it reports taps back to onHomeEspeciallyItemClick.
     */
    private HomeEspeciallyAdapter homeEspeciallyAdapter;

    /**
     * Tracks whether the view lifecycle lies between onActivityCreated and onDestroyView.
     */
    private boolean mActive;
    /**
     * Notices currently in the marquee. Each non-empty showNoticeList replaces it, and the marquee
     * click handler reads it by position, so it stays null until the first non-empty reply.
     */
    List<NoticeInfo> messagesList;

    private ImageView moreChannelIv;
    private LinearLayout moreChannelLat, searchLl;
    private TextView moreChannelTv, homeCourseMoreTv, homeLinkMoreTv;
    private TextView homespecialMoreTv, hometeacherMoreTv;
    private ImageView home_head_history;
    private ImageView home_head_message;
    private ImageView feedback;

    /**
     * Channel popup, built on the first tap of moreChannelLat and reused after that;
     * windowVisibility records whether it is showing.
     */
    private PopupWindow classifyWindow;
    private RecyclerView channelTabRv, classifyRecycler;

    /**
     * Built in initViews before any popup exists, so showTabChannelList can fill it even if the
     * popup has never been opened.
     */
    private ClassifyAdapter classifyAdapter;
    private CourseTabChannelAdapter courseTabChannelAdapter;
    /**
     * One adapter class serves two sections, recommended courses and teacher courses, each backed
     * by its own list field.
     */
    private HotCourseListAdapter hotCourseListAdapter, teacherCourseListAdapter;
    private TeacherListAdapter teacherListAdapter;
    private PeaceWorldListAdapter peaceWorldListAdapter;

    private HomeSpecialAdapter specialAdapter;

    private NoScrollGridView homeNSGv, homeNSGv_Esp, partyGridView;
    private NoScrollLiistView hotCourseListView, teacherListView, linkListView;
    /**
     * Backing lists are created once and kept. The adapters hold references to them, so updates
     * clear and refill them in place; assigning a new list would leave the adapters showing the
     * old one.
     */
    private List<CourseInfoBean> courseList = new ArrayList<>(), teacherCourseList = new ArrayList<>();

    /**
     * Given to both partyAdapter and partyFl, so both views render the same list object.
     */
    private List<PxBean> partyList = new ArrayList<>();
    /**
     * Filled with eight fixed icons in addfamily; onHomeFamilyItemClick reads it by position.
     */
    private List<FamilyBean> familyBeans = new ArrayList<>();
    private PartyAdapter partyAdapter;
    /**
     * Pagers whose swiping is turned off when there are too few items: below four for family,
     * below three for specials.
     */
    private SpecialViewPager specialVP, familyVP;

    /**
     * Backing list for teacherListAdapter; showTeacherList refills it.
     */
    private List<ArticleInfo> teacherList = new ArrayList<>();
    private List<SpecialListBean> specialList = new ArrayList<>();
    /**
     * Shown in linkListView through peaceWorldListAdapter.
     */
    private List<ConcentricTreeRoomInfo> peaceWorldList = new ArrayList<>();

    private MarqueeView marqueeView;
    private FlowLayout partyFl;
    /**
     * FrameLayout that setMask puts where contentLat used to be; it stacks contentLat and the
     * dimming overlay.
     */
    private FrameLayout maskContainer;   //所有
    private LinearLayout contentLat;
    /**
     * Black overlay above contentLat. Its alpha is 0 while the popup is closed and 0.6 while it is
     * open, and it swallows taps while the popup is open.
     */
    private MaskFrameLayout maskFrameLayout;
    /**
     * Whether the channel popup is showing. Each show or dismiss path updates it together with the
     * overlay alpha, so these must change as a pair.
     */
    private boolean windowVisibility = false;

    /**
     * setPresenter can set this, and each loadDatas call replaces it with a new
     * HomeFragmentPresenter.
     */
    private HomeFragmentContract.Presenter homeFragmentPresenter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only inflates the layout. initViews reads every view through getView(), so it can run only
     * after this method has returned the view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActive = true;
    }

    /**
     * Wires the whole screen. Adapters are built over the field lists, the static entries are
     * seeded, listeners are installed, and setMask runs last to wrap contentLat. Every lookup goes
     * through getView(), so this must run while the fragment's view exists.
     */
    @Override
    public void initViews() {
        homeSRl = getView().findViewById(R.id.homeSRl);

        // The banner height is half the screen width, a 2:1 shape; for example, a 1080 px wide
        // screen gives a 540 px tall banner.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenWidth(getActivity()) / 2);

        home_head_history = getView().findViewById(R.id.home_head_history);
        home_head_message = getView().findViewById(R.id.home_head_message);
        homeBanner = getView().findViewById(R.id.homeBanner);
        homeBanner.setLayoutParams(layoutParams);
        homeBanner.setPageTransformer(Transformer.Default);
        homeNSGv = getView().findViewById(R.id.homeNSGv);
        feedback = getView().findViewById(R.id.Feedback_image);

        homeNSGv_Esp = getView().findViewById(R.id.homeNSGv_Especially);
        searchLl = getView().findViewById(R.id.searchLl);
        moreChannelTv = getView().findViewById(R.id.moreChannelTv);
        moreChannelIv = getView().findViewById(R.id.moreChannelIv);
        channelTabRv = getView().findViewById(R.id.channelTabRv);

        moreChannelLat = getView().findViewById(R.id.moreChannelLat);
        homeCourseMoreTv = getView().findViewById(R.id.homeCourseMoreTv);
        homeLinkMoreTv = getView().findViewById(R.id.homeLinkMoreTv);
        homespecialMoreTv = getView().findViewById(R.id.homespecialMoreTv);
        hometeacherMoreTv = getView().findViewById(R.id.hometeacherMoreTv);
        hotCourseListView = getView().findViewById(R.id.hotCourseListView);

        linkListView = getView().findViewById(R.id.linkListView);
        partyGridView = getView().findViewById(R.id.partyGridView);
        teacherListView = getView().findViewById(R.id.teacherListView);
        marqueeView = getView().findViewById(R.id.marqueeView);

        teacherListAdapter = new TeacherListAdapter(getContext(), teacherList);

        peaceWorldListAdapter = new PeaceWorldListAdapter(getContext(), peaceWorldList);
        // The peace-world adapter is attached to linkListView, so data from showPeaceWorldList
        // appears in the links section.
        linkListView.setAdapter(peaceWorldListAdapter);
        partyAdapter = new PartyAdapter(getContext());
        partyAdapter.setDatas(partyList);
        partyGridView.setAdapter(partyAdapter);
        specialVP = getView().findViewById(R.id.specialVP);
        specialAdapter = new HomeSpecialAdapter(getContext(), specialList);
        specialVP.setOffscreenPageLimit(3);
        specialVP.setAdapter(specialAdapter);
        familyVP = getView().findViewById(R.id.familyVP);
        // addfamily sets its adapter on familyVP, so it must run after familyVP is found; called
        // earlier, it would dereference null.
        addfamily();
        partyFl = getView().findViewById(R.id.partyFl);

        contentLat = getView().findViewById(R.id.contentLat);

        hotCourseListAdapter = new HotCourseListAdapter(getContext(), courseList);
        hotCourseListView.setAdapter(hotCourseListAdapter);
        teacherCourseListAdapter = new HotCourseListAdapter(getContext(), teacherCourseList);
        teacherListView.setAdapter(teacherCourseListAdapter);

        // partyFl centres its items. The binder below leaves each inflated item_home_party_list
        // view as it is and binds no data to it.
        partyFl.setAlignByCenter(1);
        partyFl.setAdapter(partyList, R.layout.item_home_party_list, new FlowLayout.ItemView<PxBean>() {
            @Override
            public void getCover(PxBean item, FlowLayout.ViewHolder holder, View inflate, int position) {
            }
        });

        courseTabChannelAdapter = new CourseTabChannelAdapter(getActivity());
        // Five columns match the five tabs from addTabChannel, so the first tabs fit on one row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        channelTabRv.setLayoutManager(layoutManager);
        channelTabRv.setAdapter(courseTabChannelAdapter);
        // Seeds the tab row before any network data; showTabChannelList later replaces these
        // entries.
        addTabChannel();

        classifyAdapter = new ClassifyAdapter(getActivity());

        // A logged-in user opens feedback; anyone else is routed to login.
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/me/FeedbackActivity").navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                }
            }
        });

        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Guards against taps that come before any notice has loaded, while messagesList
                // is still null or empty.
                if (messagesList != null && messagesList.size() > 0) {
                    if (User.getInstance().isLogin()) {
                        String url = "";
                        // Content containing "http", which covers every "https" value too, is used
                        // as a complete URL. Anything else, such as a relative path, is appended
                        // to the fixed API base address.
                        if (messagesList.get(position).getNoticeContent().contains("http") || messagesList.get(position).getNoticeContent().contains("https")) {
                            url = messagesList.get(position).getNoticeContent();
                        } else {
                            url = "http://www.learning-portal.example/api/" + messagesList.get(position).getNoticeContent();
                        }
                        startActivity(new Intent(getActivity(), WebActivity.class).putExtra("URL", url).putExtra("Title", "公告详情"));
                    } else {
                        ARouter.getInstance().build("/main/LoginActivity").navigation();
                    }
                }
            }
        });

        courseTabChannelAdapter.setOnCourseChannelClickListener(new CourseTabChannelAdapter.OnCourseChannelListener() {
            @Override
            public void onClickCourseChannel(int position) {
                // Login is checked for every tab, including position 0, which has no case and so
                // does nothing once the check passes.
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                // Positions follow the order seeded by addTabChannel, not the channel data. After
                // showTabChannelList replaces the entries, the same positions still open these
                // routes. Position 1 posts EventChangeFragmnet(1) on EventBus for a subscriber to
                // act on, positions 2 to 4 open routes, and other positions do nothing.
                switch (position) {
                    case 1://直播
                        EventBus.getDefault().post(new EventChangeFragmnet(1));

                        break;
                    case 2://阅读
                        ARouter.getInstance().build("/ebook/BookListActivity").navigation();
                        break;
                    case 3://班级
                        ARouter.getInstance().build("/trainclass/PxActivity").navigation();
                        break;
                    case 4://考试
                        ARouter.getInstance().build("/exam/ExamListActivity").withString("EXAM_TITLE","考试中心").withString("EXAM_TYPE","").navigation();
                        break;
                }
            }
        });

        // Slide binding, the static grids and the remaining listeners are set up. setMask then
        // wraps contentLat so the overlay can dim the content while the channel popup is open.
        initBanner();
        initHomeEntrance();
        initHomeEspecially();
        initListener();
        setMask(contentLat);

        /* 分类按钮*/
        moreChannelLat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button is a toggle: it opens the popup, or closes it if it is already
                // showing.
                createClassifyWindow();
            }
        });
        /* 分类pop点击*/
        classifyAdapter.setMoreClickListener(new ClassifyAdapter.SetMoreChannelPopListener() {
            @Override
            public void onClickChannel(CourseChannelBean courseChannelBean) {
                // Acts only while the popup is marked visible. It closes the popup and restores
                // the tab row before the login check, so a tap while logged out still dismisses
                // it.
                if (windowVisibility) {
                    classifyWindow.dismiss();
                    windowVisibility = false;
                    maskLightOn();
                    if (!User.getInstance().isLogin()) {
                        ARouter.getInstance().build("/main/LoginActivity").navigation();
                        return;
                    }
                    // The channel id is turned into a string by concatenation, because the route
                    // takes CHANNELID as a string extra.
                    ARouter.getInstance().build("/courses/ChannalCourseActivity").withString("TITLE", (courseChannelBean.getChannelName())).withString("CHANNELID", courseChannelBean.getChannelId() + "").navigation();
                }
            }
        });
    }

    /**
     * Five placeholder tabs; their order defines the position switch in the tab click listener.
     */
    private void addTabChannel() {
        List<CourseChannelBean> channelBeanList = new ArrayList<>();
        channelBeanList.add(new CourseChannelBean("推荐"));
        channelBeanList.add(new CourseChannelBean("直播"));
        channelBeanList.add(new CourseChannelBean("阅读"));
        channelBeanList.add(new CourseChannelBean("班级"));
        channelBeanList.add(new CourseChannelBean("考试"));
        courseTabChannelAdapter.setDatas(channelBeanList);
    }

    /**
     * Adds eight fixed icons, so the size test below always enables paging; the test only gives a
     * different result if entries are removed.
     */
    private void addfamily() {
        familyBeans.add(new FamilyBean(R.mipmap.ic_mg));
        familyBeans.add(new FamilyBean(R.mipmap.ic_mm));
        familyBeans.add(new FamilyBean(R.mipmap.ic_mj));
        familyBeans.add(new FamilyBean(R.mipmap.ic_mjin));
        familyBeans.add(new FamilyBean(R.mipmap.ic_ngd));
        familyBeans.add(new FamilyBean(R.mipmap.ic_zgd));
        familyBeans.add(new FamilyBean(R.mipmap.ic_jsxs));
        familyBeans.add(new FamilyBean(R.mipmap.ic_tm));
        HomePartyAdapter familyAdapter = new HomePartyAdapter(getContext(), familyBeans);
        familyAdapter.setOnHomefamilyItemClickListner(this);
        familyVP.setOffscreenPageLimit(4);
        familyVP.setAdapter(familyAdapter);
        if (familyBeans.size() < 4) {
            familyVP.setPagerEnabled(false);
        } else {
            familyVP.setPagerEnabled(true);
        }
    }

    //直播
    private void addLive() {
        List<LiveInfo> liveInfoList = new ArrayList<>();
        liveInfoList.add(new LiveInfo("应急指挥部工作", "张明", "中共中央党校（国家行政学院） 应急培训管理中心教研部教授", "", "2020.4.1", 0));
        liveInfoList.add(new LiveInfo("夺取战“疫”胜利：做好维护社会稳定工作是重要保障", "张明", "中共中央党校（国家行政学院） 研究生院原副院长", "", "2020.4.1", 0));
        HomeLiveAdapter liveAdapter = new HomeLiveAdapter(getContext(), liveInfoList);
    }


    /**
     * Installs how each slide view is bound; XBanner calls loadBanner with the LinkBean model for
     * each page it draws.
     */
    public void initBanner() {
        homeBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                LinkBean basicSlide = (LinkBean) model;
                ImageView imageView = view.findViewById(R.id.bannerIv);
                TextView bannerContentTv = view.findViewById(R.id.bannerContentTv);
                TextView bannerDayTv = view.findViewById(R.id.bannerDayTv);
                TextView bannerYearMonthTv = view.findViewById(R.id.bannerYearMonthTv);
                LinearLayout bannerDateLl = view.findViewById(R.id.bannerDateLl);
                RelativeLayout bannerBgRat = view.findViewById(R.id.bannerBgRat);
                // getType() is dereferenced here, so a slide with a null type throws. NATIVE
                // slides show a bundled image with no date or caption.
                if (basicSlide.getType().equals("NATIVE")) {
                    bannerDateLl.setVisibility(View.GONE);
                    imageView.setImageResource(R.mipmap.fenmiao);
                    bannerBgRat.setVisibility(View.GONE);
                } else {
                    // The background block stays hidden in both branches; only the date strip and
                    // image source differ.
                    bannerBgRat.setVisibility(View.GONE);
                    bannerDateLl.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(basicSlide.getIcon())
                            .placeholder(R.mipmap.banner_default_pic)
                            .error(R.mipmap.banner_default_pic)
                            .into(imageView);
                    bannerContentTv.setText(basicSlide.getName());
                    // Splits one parsed date into two labels: "yyyy-MM" gives the year-month line
                    // and "dd" the two-digit day. A ParseException only prints the stack trace and
                    // leaves both labels unchanged.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                    SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
                    try {
                        Date date = TimeUtil.getDateWithDateString(basicSlide.getDate());
                        bannerYearMonthTv.setText(sdf.format(date));
                        bannerDayTv.setText(sdfDay.format(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Six tiles in a fixed order. onHomeEntranceItemClick depends on this order, so reordering the
     * entries changes which channel id each tile opens.
     */
    public void initHomeEntrance() {
        linkBeanList = new ArrayList<>();
        homeEntranceList = new ArrayList<>();
        homeEntranceList.add(new HomeEntrance("政治理论", R.mipmap.ic_zz));
        homeEntranceList.add(new HomeEntrance("统战理论", R.mipmap.ic_tz));
        homeEntranceList.add(new HomeEntrance("国家治理", R.mipmap.ic_zhili));
        homeEntranceList.add(new HomeEntrance("能力素养", R.mipmap.icon_jineng));
        homeEntranceList.add(new HomeEntrance("历史文化", R.mipmap.ic_lishi));
        homeEntranceList.add(new HomeEntrance("前沿知识", R.mipmap.ic_zs));
        homeEntranceAdapter = new HomeEntranceAdapter(getActivity(), homeEntranceList);
        homeEntranceAdapter.setOnHomeEntranceItemClickListner(this);
        homeNSGv.setAdapter(homeEntranceAdapter);
    }

    /**
     * Eight tiles. onHomeEspeciallyItemClick hardcodes a route and title for each position, so the
     * order and count here must stay in step with that switch.
     */
    public void initHomeEspecially() {
        // Replaces linkBeanList again; showRollList later fills whichever list this leaves in the
        // field.
        linkBeanList = new ArrayList<>();
        homeEspeciallyList = new ArrayList<>();
        homeEspeciallyList.add(new HomeEntrance("习总书记论统战", R.mipmap.btn_tongzhan));
        homeEspeciallyList.add(new HomeEntrance("统战政策", R.mipmap.btn_tiaoli));
        homeEspeciallyList.add(new HomeEntrance("统战创新案例", R.mipmap.btn_weike));
        homeEspeciallyList.add(new HomeEntrance("统战理论微课", R.mipmap.btn_tongxinshu));
        homeEspeciallyList.add(new HomeEntrance("同心树", R.mipmap.icon_tongxin));
        homeEspeciallyList.add(new HomeEntrance("和合天下", R.mipmap.btn_tianxia));
        homeEspeciallyList.add(new HomeEntrance("教学基地", R.mipmap.btn_jidi));
        homeEspeciallyList.add(new HomeEntrance("体会分享", R.mipmap.btn_fenxiang));
        homeEspeciallyAdapter = new HomeEspeciallyAdapter(getActivity(), homeEspeciallyList);
        homeEspeciallyAdapter.setOnHomeEspeciallyItemClickListner(this);
        homeNSGv_Esp.setAdapter(homeEspeciallyAdapter);
    }

    public void initListener() {
        homeBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Reads the slide from linkBeanList by position, so the click matches the
                // displayed slide only while this is the list given to setBannerData.
                LinkBean basicSlide = linkBeanList.get(position);
                // A switch on a String calls hashCode on getType(), so a null type throws
                // NullPointerException. Types with no case fall out of the switch and do nothing.
                switch (basicSlide.getType()) {
                    case "Common":
                        ToastUtils.showShortToast("建设中");
                        break;
                    case "Course":
                        if (!User.getInstance().isLogin()) {
                            ARouter.getInstance().build("/main/LoginActivity").navigation();
                            return;
                        }
                        // Course slides choose a player route from getOtherData(). This first test
                        // calls equals on it, so it must not be null, while the later tests put
                        // the constant first. Formats that match no branch do nothing.
                        if (basicSlide.getOtherData().equals("JYScorm") || basicSlide.getOtherData().equals("JYAicc") || basicSlide.getOtherData().equals("Mp4") || basicSlide.getOtherData().equals("Mp3")) {
                            ARouter.getInstance().build("/video/PlayVideoActivity").withCharSequence("COURSE_ID", basicSlide.getUrl()).navigation();
                        } else if (basicSlide.getOtherData().equals("H5")) {
                            ARouter.getInstance().build("/video/H5CourseActivity").withCharSequence("COURSE_ID", basicSlide.getUrl()).navigation();

                        } else if ("H5RichCourse".equals(basicSlide.getOtherData()) || "VR".equals(basicSlide.getOtherData())) {
                            ARouter.getInstance().build("/video/RichMediaActivity").withCharSequence("COURSE_ID", basicSlide.getUrl()).navigation();

                        } else if ("Office".equals(basicSlide.getOtherData())) {
                            ARouter.getInstance().build("/video/PlayPdfActivity").withCharSequence("COURSE_ID", basicSlide.getUrl()).navigation();

                        } else if ("NativeRichCourse".equals(basicSlide.getOtherData())) {
                            // Only this route passes COURSE_ID as an int. Integer.valueOf throws
                            // NumberFormatException unless getUrl() is a decimal integer: "123"
                            // works, while "abc" throws.
                            ARouter.getInstance().build("/video/NewPlayCourseActivity").withInt("COURSE_ID", Integer.valueOf(basicSlide.getUrl())).navigation();
                        }
                        break;
                    case "CourseList":
                        if (!User.getInstance().isLogin()) {
                            ARouter.getInstance().build("/main/LoginActivity").navigation();
                            return;
                        }
                        // CourseList slides use the slide's URL field as the channel id and pass
                        // STATE 0.
                        ARouter.getInstance().build("/courses/ChannalCourseActivity").withString("TITLE", basicSlide.getName()).withString("COURSETYPE", "").withString("CHANNELID", basicSlide.getUrl()).withInt("STATE", 0).navigation();
                        break;
                    case "Article":
                        Intent intentInfo = new Intent(getContext(), WebActivity.class);
                        // Article slides open the article detail page in WebActivity, with the
                        // slide's URL field as the id query value.
                        intentInfo.putExtra("URL", "http://www.learning-portal.example/api/" + "/mobile/GetArticleDetail?id=" + basicSlide.getUrl());
                        intentInfo.putExtra("Title", "详情");
                        intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intentInfo);
                        break;
                    case "ArticleList":
                        ARouter.getInstance().build("/article/ChannelArticleActivity").withString("Title", basicSlide.getName()).withString("CategoryId", basicSlide.getUrl()).navigation();
                        break;
                    case "Book":
                        ToastUtils.showShortToast("建设中");
                        break;
                    case "BookList":
                        ToastUtils.showShortToast("建设中");
                        break;
                    case "Topic":
                        ToastUtils.showShortToast("建设中");
                        break;
                    case "TopicList":
                        ToastUtils.showShortToast("建设中");
                        break;
                    case "Exam":
                        ToastUtils.showShortToast("建设中");
                        break;
                    case "ExamList":
                        ToastUtils.showShortToast("建设中");
                        break;
                    case "NATIVE":
                        Log.e("BannerVideoPlayActivity", "BannerVideoPlayActivity");
                        // NATIVE slides ignore their own data and always play the same fixed video
                        // address.
                        ARouter.getInstance().build("/video/BannerVideoPlayActivity").withCharSequence("URL", "http://video.example:8080/update/fenmiaoanquan/fenmiao.mp4").navigation();

                        break;
                }
            }
        });

        // Pull-to-refresh just reruns loadDatas. Each result callback turns the spinner off, so it
        // stops at the first reply rather than after every section has loaded.
        homeSRl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDatas();
            }
        });

        searchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/article/SearchHisActivity").navigation();

                } else {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                }
            }
        });

        homeCourseMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/courses/ChannalCourseActivity").withString("TITLE", "最新专题").withString("COURSETYPE", "").withString("CHANNELID", "-3").withInt("STATE", 0).navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                }
            }
        });

        homeLinkMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/article/PeaceWorldActivity").withString("Type", "JCLJ").withString("Title", "精彩链接").navigation();

            }
        });

        homespecialMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().isLogin()) {
                    // Passes the holding activity to navigation as its context, unlike the other
                    // routes here, which call navigation with no argument.
                    ARouter.getInstance().build("/courses/SpecialListActivity").navigation(HomeFragment.this.getHoldingActivity());
                } else {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                }
            }
        });

        hometeacherMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.getInstance().isLogin()) {
                    // Same route as the course "more" button, with a different title and a fixed
                    // channel id string.
                    ARouter.getInstance().build("/courses/ChannalCourseActivity").withString("TITLE", "名师讲堂").withString("COURSETYPE", "").withString("CHANNELID", "400").withInt("STATE", 0).navigation();
                } else {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                }
            }
        });

        home_head_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    // History opens through an explicit Intent to PlayHistoryActivity rather than
                    // an ARouter route.
                    Intent intent=new Intent(HomeFragment.this.getActivity(),PlayHistoryActivity.class);
                    HomeFragment.this.startActivity(intent);
                }
            }
        });

        home_head_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/home/MessageActivity").navigation();
                }
            }
        });

    }

    /**
     * Stops or resumes the marquee as the fragment is hidden or shown. The null check covers a
     * call that comes before initViews has found the view.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (marqueeView != null) {
            if (hidden) {
                marqueeView.stopFlipping();
            } else {
                marqueeView.startFlipping();
            }
        }
    }

    /**
     * Pairs with onResume: autoplay stops whenever the fragment stops and restarts when it
     * resumes, so the banner does not advance off screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        homeBanner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        homeBanner.startAutoPlay();

    }

    /**
     * Each call, including each pull-to-refresh, builds a new HomeFragmentPresenter bound to this
     * view and calls start() on it, replacing the previous reference.
     */
    @Override
    public void loadDatas() {
        homeFragmentPresenter = new HomeFragmentPresenter(this);
        homeFragmentPresenter.start();
    }

    /**
     * The position indexes homeEntranceList, so a position outside 0 to 5 throws from get() before
     * the switch runs. Each case checks login, then opens the channel course list titled with the
     * tile's text and a fixed channel id string.
     */
    @Override
    public void onHomeEntranceItemClick(int position) {
        HomeEntrance entrance = homeEntranceList.get(position);
        switch (position) {
            case 0:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/courses/ChannalCourseActivity").withString("TITLE", entrance.getTitle()).withString("CHANNELID", "385").navigation();
                break;
            case 1:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/courses/ChannalCourseActivity").withString("TITLE", entrance.getTitle()).withString("CHANNELID", "386").navigation();
                break;
            case 2:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/courses/ChannalCourseActivity").withString("TITLE", entrance.getTitle()).withString("CHANNELID", "392").navigation();
                break;
            case 3:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/courses/ChannalCourseActivity").withString("TITLE", entrance.getTitle()).withString("CHANNELID", "388").navigation();
                break;
            case 4:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/courses/ChannalCourseActivity").withString("TITLE", entrance.getTitle()).withString("CHANNELID", "391").navigation();
                break;
            case 5:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/courses/ChannalCourseActivity").withString("TITLE", entrance.getTitle()).withString("CHANNELID", "390").navigation();
                break;
            default:
                ToastUtils.showShortToast("建设中");
                break;
        }
    }

    /**
     * Positions 0 to 2, 6 and 7 open article categories with fixed category ids, 3 opens a course
     * channel, 4 a web page in WebActivity, and 5 the PeaceWorld list with type HHTX. The titles
     * are written out here rather than read from entrance.
     */
    @Override
    public void onHomeEspeciallyItemClick(int position) {
        HomeEntrance entrance = homeEspeciallyList.get(position);
        switch (position) {
            case 0:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/article/ChannelArticleActivity").withString("Type", "特色板块").withString("Title", "习总书记论统战").withString("CategoryId", "1129").withString("CategoryCode", "").navigation();
                break;
            case 1:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/article/ChannelArticleActivity").withString("Type", "特色板块").withString("Title", "统战政策").withString("CategoryId", "1130").withString("CategoryCode", "").navigation();
                break;
            case 2:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/article/ChannelArticleActivity").withString("Type", "特色板块").withString("Title", "统战创新案例").withString("CategoryId", "1131").withString("CategoryCode", "").navigation();
                break;
            case 3:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/courses/ChannalCourseActivity").withString("TITLE", "统战理论微课").withString("CHANNELID", "404").navigation();
                break;
            case 4:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                // Position 4 loads a fixed external web page inside WebActivity.
                Intent intentInfo = new Intent(getContext(), WebActivity.class);
                intentInfo.putExtra("URL", "https://mp.weixin.qq.com/mp/homepage?__biz=MzUzODc2Mjg1Ng==&hid=19&sn=cae26ce59905b0ae9bf04ccb219e35d2&scene=1&devicetype=iOS13.3.1&version=17000b24&lang=zh_CN&nettype=WIFI&ascene=1&session_us=gh_867e80559c00&fontScale=100&wx_header=1&from=singlemessage&isappinstalled=0");
                intentInfo.putExtra("Title", "同心树");
                intentInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intentInfo);
                break;
            case 5:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/article/PeaceWorldActivity").withString("Type", "HHTX").withString("Title", "和合天下").navigation();
                break;

            case 6:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/article/ChannelArticleActivity").withString("Type", "特色板块").withString("Title", "教学基地").withString("CategoryId", "1132").withString("CategoryCode", "").navigation();
                break;
            case 7:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                ARouter.getInstance().build("/article/ChannelArticleActivity").withString("Type", "特色板块").withString("Title", "体会分享").withString("CategoryId", "1133").withString("CategoryCode", "").navigation();
                break;
            default:
                ToastUtils.showShortToast("建设中");
                break;
        }
    }

    /**
     * For positions 0 to 5, a logged-out user is sent to login and a logged-in user gets no
     * action. Positions 6 and 7 reach default and do nothing, and get() throws for any position
     * past the eighth item.
     */
    @Override
    public void onHomeFamilyItemClick(int position) {
        FamilyBean familyBean = familyBeans.get(position);
        switch (position) {
            case 0:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                break;
            case 1:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                break;
            case 2:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                break;
            case 3:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                break;
            case 4:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                break;
            case 5:
                if (!User.getInstance().isLogin()) {
                    ARouter.getInstance().build("/main/LoginActivity").navigation();
                    return;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * Copies the slides into linkBeanList in place, so the click listener sees the new data.
     * Autoplay is on only for two or more slides, so a single slide stays still. This callback
     * leaves the refresh spinner alone, and info.getData() must not be null, because addAll throws
     * on null.
     */
    @Override
    public void showRollList(LinkListBean info) {
        linkBeanList.clear();
        linkBeanList.addAll(info.getData());
        bannerAdapter = new HomeWebBannerAdapter(getContext(), linkBeanList);
        homeBanner.setAutoPlayAble(linkBeanList.size() > 1);
        homeBanner.setBannerData(R.layout.item_banner_adapter, linkBeanList);


    }

    @Override
    public void showRollListFail(int Type, String message) {

    }

    @Override
    public void showRollListError(String message) {

    }

    /**
     * A null or empty result leaves the previous courses on screen. Only a non-empty list replaces
     * courseList in place and notifies its adapter.
     */
    @Override
    public void showRecommendCourseList(List<CourseInfoBean> courseInfoBeanList) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
        if (courseInfoBeanList != null && courseInfoBeanList.size() > 0) {
            courseList.clear();
            courseList.addAll(courseInfoBeanList);
            hotCourseListAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Failure and error callbacks only stop the spinner; whatever the section showed before stays
     * visible.
     */
    @Override
    public void showRecommendCourseListFail(int Type, String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    @Override
    public void showRecommendCourseListError(String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    /**
     * Follows the same replace-in-place rule as showRecommendCourseList, for the teacher course
     * section.
     */
    @Override
    public void showTeacherCourseList(List<CourseInfoBean> courseInfoBeanList) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
        if (courseInfoBeanList != null && courseInfoBeanList.size() > 0) {
            teacherCourseList.clear();
            teacherCourseList.addAll(courseInfoBeanList);
            teacherCourseListAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void showTeacherCourseListFail(int Type, String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    @Override
    public void showTeacherCourseListError(String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    //公告信息
    @Override
    public void showNoticeList(List<NoticeInfo> noticeInfoList) {
        // Ends the refresh even when the notice list is empty, in which case the marquee keeps its
        // previous items.
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
        if (noticeInfoList != null && !noticeInfoList.isEmpty()) {
            // A new list instance is made and given to the marquee. The click handler reads this
            // same field, so the positions the marquee reports match messagesList.
            messagesList = new ArrayList<>();
            messagesList.addAll(noticeInfoList);
            marqueeView.startWithList(messagesList, R.anim.anim_bottom_in, R.anim.anim_top_out);
        }
    }

    @Override
    public void showNoticeListFail(int Type, String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    @Override
    public void showNoticeListError(String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    //老师教学
    @Override
    public void showTeacherList(List<ArticleInfo> articleInfoList) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
        // An empty or null list leaves the teacher section unchanged.
        if (articleInfoList != null && articleInfoList.size() > 0) {
            teacherList.clear();
            teacherList.addAll(articleInfoList);
            teacherListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTeacherListFail(int Type, String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    @Override
    public void showTeacherListError(String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    /**
     * Receives articles but only ends the refresh; the list is not stored or shown.
     */
    @Override
    public void showBaseList(List<ArticleInfo> articleInfoList) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    @Override
    public void showBaseListFail(int Type, String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    @Override
    public void showBaseListError(String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    /**
     * Feeds the same server list to the popup grid and the tab row, replacing the placeholders
     * from addTabChannel. Unlike the other list callbacks, it does not touch the refresh spinner.
     */
    @Override
    public void showTabChannelList(List<CourseChannelBean> channelBeanList) {
        // classifyAdapter is created in initViews, so this check matters only if the callback
        // arrives before initViews has run.
        if(classifyAdapter!=null){
            classifyAdapter.setDatas(channelBeanList);
        }
        courseTabChannelAdapter.setDatas(channelBeanList);

    }

    @Override
    public void showSpecialList(List<SpecialListBean> specialInfoList) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
        // Turns swiping off below three specials, so two items stay fixed while three or more can
        // be paged. The flag is set before notifyDataSetChanged redraws the pages.
        if (specialInfoList != null && specialInfoList.size() > 0) {
            specialList.clear();
            specialList.addAll(specialInfoList);
            if (specialList.size() < 3) {
                specialVP.setPagerEnabled(false);
            } else {
                specialVP.setPagerEnabled(true);
            }
            specialAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSpecialListFail(int Type, String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    @Override
    public void showSpecialListError(String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    @Override
    public void showPeaceWorldList(List<ConcentricTreeRoomInfo> peaceWorldInfoList) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
        if (peaceWorldInfoList != null && peaceWorldInfoList.size() > 0) {
            peaceWorldList.clear();
            peaceWorldList.addAll(peaceWorldInfoList);
            peaceWorldListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPeaceWorldListFail(int Type, String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    @Override
    public void showPeaceWorldListError(String message) {
        if (homeSRl.isRefreshing()) {
            homeSRl.setRefreshing(false);
        }
    }

    /**
     * Stores whichever presenter is passed in; the next loadDatas call overwrites it with a new
     * one.
     */
    @Override
    public void setPresenter(HomeFragmentContract.Presenter presenter) {
        homeFragmentPresenter = presenter;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActive = false;
    }

    /**
     * Builds the popup once, then toggles it. When closed, it shows the popup below moreChannelLat
     * and dims the content; when open, it dismisses the popup and clears the dimming.
     * windowVisibility changes on both paths, so the overlay's touch handler and the popup item
     * listener see the same state.
     */
    private void createClassifyWindow() {
        if (classifyWindow == null) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_tab_classify, null);
            // The popup is full width and as tall as its content, with a white background
            // drawable.
            classifyWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            classifyWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            classifyRecycler = v.findViewById(R.id.classify_recycler);
            // Four columns in the popup, against five in the tab row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            classifyRecycler.setLayoutManager(gridLayoutManager);
            classifyRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Shares classifyAdapter, which showTabChannelList may already have filled before the
            // popup existed.
            classifyRecycler.setAdapter(classifyAdapter);
        }

        if (!windowVisibility) {
            classifyWindow.showAsDropDown(moreChannelLat);
            windowVisibility = true;

            maskLightOff();
        } else {
            classifyWindow.dismiss();
            windowVisibility = false;
            maskLightOn();
        }
    }

    /**
     * Restores the closed state: the tab row is visible, the button label and arrow return to the
     * "more" look, and the overlay is fully transparent. The null check covers a call made before
     * setMask has built the overlay.
     */
    private void maskLightOn() {
        channelTabRv.setVisibility(View.VISIBLE);
        moreChannelTv.setText("更多");
        moreChannelIv.setImageResource(R.mipmap.more_down);
        if (maskFrameLayout != null) {
            maskFrameLayout.setAlpha(0f);
        }
    }

    /**
     * Open state: the tab row becomes INVISIBLE, so it keeps its space and the layout below does
     * not shift, the label and arrow flip, and the content is dimmed by a 60% opaque black
     * overlay.
     */
    private void maskLightOff() {
        channelTabRv.setVisibility(View.INVISIBLE);
        moreChannelTv.setText("收起");
        moreChannelIv.setImageResource(R.mipmap.more_up);
        if (maskFrameLayout != null) {
            maskFrameLayout.setAlpha(0.6f);
        }
    }

    /**
     * 设置mask,达到罩子的效果
     */
    public void setMask(View mask) {
        // A null view is ignored and nothing is rebuilt.
        if (mask == null) return;

        // An earlier container and overlay are detached first, so calling this again does not
        // stack a second overlay.
        removeFromParent(maskContainer);
        removeFromParent(maskFrameLayout);


        // The new container goes into the mask view's old parent. The view must have a parent,
        // because addView on a null result would throw.
        ViewGroup viewGroup = removeFromParent(mask);

        // The content is added before the overlay. FrameLayout draws later children on top and
        // offers touches to them first, so the overlay both covers and intercepts.
        maskContainer = new FrameLayout(getContext());
        maskFrameLayout = new MaskFrameLayout(getContext());
        maskContainer.addView(mask);
        maskContainer.addView(maskFrameLayout);
        // The container is added at the end of the old parent with default layout params, not at
        // the mask view's former index with its former params.
        viewGroup.addView(maskContainer);
    }

    /**
     * Returns the former parent, or null when the view is null or has no parent; the cast assumes
     * any parent is a ViewGroup.
     */
    private ViewGroup removeFromParent(View view) {
        ViewGroup vg = null;
        if (view != null) {
            vg = (ViewGroup) view.getParent();
            if (vg != null) {
                vg.removeView(view);
            }
        }
        return vg;
    }


    /**
     * Black overlay that starts fully transparent. Because it lies above contentLat, it sees
     * touches on that area before the content does.
     */
    class MaskFrameLayout extends FrameLayout {

        public MaskFrameLayout(@NonNull Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
            setAlpha(0f);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // While the popup is open, a touch on the overlay closes it and is consumed, so the
            // content underneath never gets it. Otherwise the event goes to the childless
            // FrameLayout, which has no click listener and does not consume it, so the touch
            // reaches the content below.
            if (windowVisibility) {
                classifyWindow.dismiss();
                maskLightOn();
                windowVisibility = false;
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }

    }
}
