package com.briviza.jianyu;

public final class R {
    public static final class attr {
        /**  Custom_LinImg自定义属性 
         */
        public static final int Text = 0x7f010000;
        public static final int src = 0x7f010001;
        public static final int width = 0x7f010002;
        public static final int height = 0x7f010003;
        public static final int textsize = 0x7f010004;
        public static final int margin = 0x7f010005;
        public static final int Textcolor = 0x7f010006;
        /**  Custom_user自定义属性 
         */
        public static final int text = 0x7f010007;
        public static final int isPwd = 0x7f010008;
        public static final int setsrc = 0x7f010009;
        public static final int detail = 0x7f01000a;
        /**  Loading自定义属性 
         */
        public static final int DialogTitleAppearance = 0x7f01000b;
        public static final int DialogTitleText = 0x7f01000c;
        public static final int DialogSpotColor = 0x7f01000d;
        public static final int DialogSpotCount = 0x7f01000e;
        /**  RoundedImageView自定义属性 
         */
        public static final int border_thickness = 0x7f01000f;
        public static final int border_inside_color = 0x7f010010;
        public static final int border_outside_color = 0x7f010011;
    }
    public static final class string {
        public static final int app_name = 0x7f070000;
        /** 首页主菜单按钮的名称
         */
        public static final int home_page = 0x7f070001;
        /** 兼职主菜单按钮的名称
         */
        public static final int jianzhi = 0x7f070002;
        /** 发现主菜单按钮的名称
         */
        public static final int find = 0x7f070003;
        /** 我的主菜单按钮的名称
         */
        public static final int me = 0x7f070004;
        /** 更多
         */
        public static final int more = 0x7f070006;
        /** 推荐兼职
         */
        public static final int tuijianjianzhi = 0x7f070005;
        /** 工资
         */
        public static final int personal_salary = 0x7f070007;
        /** 提成工资
         */
        public static final int personal_payroll = 0x7f070008;
        /** 评论
         */
        public static final int personal_comment = 0x7f070009;
        /** 求职记录
         */
        public static final int personal_JobStory = 0x7f07000a;
        /** 设置
         */
        public static final int personal_setting = 0x7f07000b;
        /** 好友列表
         */
        public static final int personal_friend = 0x7f07000c;
        /** 关注
         */
        public static final int personal_attention = 0x7f07000d;
        /** 附近
         */
        public static final int personal_location = 0x7f07000e;
        /** 校友圈
         */
        public static final int personal_schoolFriend = 0x7f07000f;
        /** 消息
         */
        public static final int personal_message = 0x7f070010;
        /** 申请
         */
        public static final int personal_apply = 0x7f070011;
        /** 收藏
         */
        public static final int personal_collect = 0x7f070012;
        /** 派单
         */
        public static final int personsl_paidan = 0x7f070013;
        public static final int personsl_chahua = 0x7f070014;
        public static final int personal_ZongMoney = 0x7f070015;
        /** 魅力值
         */
        public static final int personal_charm = 0x7f070016;
        /** 等级
         */
        public static final int personal_level = 0x7f070017;
        public static final int login_Name = 0x7f070018;
        public static final int login_register = 0x7f070019;
        public static final int login_forgetPwd = 0x7f07001a;
        /** 用户
         */
        public static final int login_User = 0x7f07001b;
        /** 商家
         */
        public static final int login_business = 0x7f07001c;
        /** 网络连接状态
         */
        public static final int netstate = 0x7f07001e;
        /** 加载
         */
        public static final int load = 0x7f07001d;
        /** 求职记录
         */
        public static final int checkJobRecord = 0x7f07001f;
        /** 修改密码
         */
        public static final int alertBusinessPwd = 0x7f070020;
        /** 退出登录
         */
        public static final int Business_Exit = 0x7f070021;
        /** 旧密码
         */
        public static final int oldPwd = 0x7f070022;
        /** 新密码
         */
        public static final int newPwd = 0x7f070023;
        public static final int privacy_frist = 0x7f070024;
        public static final int privacy_sencond = 0x7f070025;
        public static final int privacy_three = 0x7f070026;
        public static final int privacy_four = 0x7f070027;
        public static final int privacy_five = 0x7f070028;
        public static final int privacy_six = 0x7f070029;
        public static final int privacy_seven = 0x7f07002a;
        public static final int privacy_night = 0x7f07002b;
        /** 温馨提示
         */
        public static final int zc_wxts = 0x7f07002c;
    }
    public static final class drawable {
        /**  Tabhost图标 
         */
        public static final int home = 0x7f02001b;
        public static final int jianzhi = 0x7f020022;
        public static final int faxian = 0x7f020014;
        public static final int me = 0x7f02002b;
        public static final int message = 0x7f02002d;
        /**  菜单按钮图标 
         */
        public static final int privacy = 0x7f02003a;
        public static final int apply = 0x7f020001;
        public static final int comment = 0x7f020013;
        public static final int salary = 0x7f02003f;
        public static final int cake = 0x7f02000e;
        public static final int lihuo = 0x7f020024;
        public static final int paidan = 0x7f020031;
        public static final int nearby_job = 0x7f02002e;
        public static final int new_job = 0x7f02002f;
        public static final int meili = 0x7f02002c;
        public static final int shoucang = 0x7f020047;
        public static final int job_story = 0x7f020023;
        public static final int tour_job = 0x7f02004c;
        public static final int find1 = 0x7f020015;
        public static final int find2 = 0x7f020016;
        public static final int find3 = 0x7f020017;
        public static final int find4 = 0x7f020018;
        public static final int coffee = 0x7f020011;
        public static final int setting = 0x7f020044;
        public static final int chahua = 0x7f020010;
        public static final int touxiang = 0x7f02004d;
        public static final int loginjianyu = 0x7f020025;
        public static final int vilify_phone = 0x7f02004f;
        public static final int tongji04 = 0x7f02004b;
        public static final int xingzing = 0x7f020050;
        public static final int user = 0x7f02004e;
        public static final int business_check = 0x7f02000b;
        public static final int business_apply = 0x7f02000a;
        public static final int business_evaluate = 0x7f02000c;
        public static final int business_publis = 0x7f02000d;
        public static final int home_lin_yuanjiao = 0x7f02001c;
        public static final int zhouwei = 0x7f020052;
        public static final int spot = 0x7f020048;
        public static final int personal_baise = 0x7f020033;
        public static final int tb2 = 0x7f020049;
        public static final int bricklevel = 0x7f020008;
        public static final int bange = 0x7f020006;
        public static final int biankuang = 0x7f020007;
        public static final int arrow_progress_bg = 0x7f020002;
        public static final int btn_style = 0x7f020009;
        public static final int main_one = 0x7f020028;
        public static final int main_two = 0x7f02002a;
        public static final int main_three = 0x7f020029;
        public static final int main_four = 0x7f020027;
        public static final int gzd = 0x7f02001a;
        public static final int indic_select = 0x7f020020;
        public static final int personal = 0x7f020032;
        public static final int saho = 0x7f02003e;
        public static final int sanjiao = 0x7f020040;
        public static final int preefaxian = 0x7f020036;
        public static final int preehome = 0x7f020037;
        public static final int preejianzhi = 0x7f020038;
        public static final int preeme = 0x7f020039;
        public static final int pwd = 0x7f02003c;
        public static final int account = 0x7f020000;
        public static final int info = 0x7f020021;
        public static final int logout = 0x7f020026;
        public static final int personal_topimg = 0x7f020035;
        public static final int school_friend = 0x7f020041;
        public static final int personal_bottom = 0x7f020034;
        public static final int yigeban = 0x7f020051;
        public static final int oneban = 0x7f020030;
        public static final int threeban = 0x7f02004a;
        public static final int fourban = 0x7f020019;
        public static final int shadow = 0x7f020045;
        public static final int back = 0x7f020003;
        public static final int backfocus = 0x7f020004;
        public static final int backunfocus = 0x7f020005;
        public static final int collect = 0x7f020012;
        public static final int shenqing = 0x7f020046;
        public static final int certificate = 0x7f02000f;
        public static final int selector_item_background = 0x7f020043;
        public static final int selcet_pree = 0x7f020042;
        public static final int ic_launcher = 0x7f02001e;
        public static final int ic_account = 0x7f02001d;
        public static final int icon_login = 0x7f02001f;
        public static final int regist_phone_code = 0x7f02003d;
        public static final int progress_bar = 0x7f02003b;
    }
    public static final class id {
        public static final int fragment_home = 0x7f0a0000;
        public static final int fragment_Job = 0x7f0a0001;
        public static final int fragment_Find = 0x7f0a0002;
        public static final int fragment_Me = 0x7f0a0003;
        public static final int indicator = 0x7f0a0004;
        public static final int title_Rela = 0x7f0a0005;
        public static final int back_Lin = 0x7f0a0006;
        public static final int title_Name = 0x7f0a0007;
        public static final int title_rightTv = 0x7f0a0008;
        public static final int progressBar1 = 0x7f0a0009;
        public static final int message_layout = 0x7f0a000a;
        public static final int message_image = 0x7f0a000b;
        public static final int message_text = 0x7f0a000c;
        public static final int contacts_layout = 0x7f0a000d;
        public static final int contacts_image = 0x7f0a000e;
        public static final int contacts_text = 0x7f0a000f;
        public static final int news_layout = 0x7f0a0010;
        public static final int news_image = 0x7f0a0011;
        public static final int news_text = 0x7f0a0012;
        public static final int setting_layout = 0x7f0a0013;
        public static final int setting_image = 0x7f0a0014;
        public static final int setting_text = 0x7f0a0015;
        public static final int Business_OldPwd = 0x7f0a0016;
        public static final int Business_NewPwd = 0x7f0a0017;
        public static final int business_secondeRefreshLayout = 0x7f0a0019;
        public static final int business_secondWebView = 0x7f0a001a;
        public static final int businessGridViewImg = 0x7f0a0018;
        public static final int businessName = 0x7f0a001b;
        public static final int businessHeadImg = 0x7f0a001c;
        public static final int businessGridView = 0x7f0a001d;
        public static final int checkJobRecordLin = 0x7f0a001f;
        public static final int AlerBusinessPwdLin = 0x7f0a0020;
        public static final int Business_ExitLin = 0x7f0a0021;
        public static final int busiInformation_ListView = 0x7f0a001e;
        public static final int businListViewTV1 = 0x7f0a0022;
        public static final int businListViewED = 0x7f0a0023;
        public static final int certificateWebView = 0x7f0a0024;
        public static final int child_img = 0x7f0a0025;
        public static final int child_name = 0x7f0a0026;
        public static final int CimageView1 = 0x7f0a0027;
        public static final int CtextView1 = 0x7f0a0028;
        public static final int title = 0x7f0a0029;
        public static final int progress = 0x7f0a002a;
        public static final int scrollView1 = 0x7f0a002b;
        public static final int find_tourBtn = 0x7f0a002c;
        public static final int find_WithBtn = 0x7f0a002d;
        public static final int find_interestBtn = 0x7f0a002e;
        public static final int find_HotBtn = 0x7f0a002f;
        public static final int find_secondWebView = 0x7f0a0031;
        public static final int find_RefreshLayout = 0x7f0a0030;
        public static final int imageView1 = 0x7f0a0034;
        public static final int relativeLayout1 = 0x7f0a0032;
        public static final int textView1 = 0x7f0a0033;
        public static final int HomeFragment_slideShowView = 0x7f0a0036;
        public static final int Home_LoginBtn = 0x7f0a0035;
        public static final int Home_tourJob = 0x7f0a0037;
        public static final int Home_NewJob = 0x7f0a0038;
        public static final int Home_nearbyJob = 0x7f0a0039;
        public static final int Home_GridView = 0x7f0a003a;
        public static final int view1 = 0x7f0a003b;
        public static final int Home_more = 0x7f0a003c;
        public static final int homepage_Relarecommed = 0x7f0a003d;
        public static final int textView2 = 0x7f0a003e;
        public static final int textView3 = 0x7f0a003f;
        public static final int textView4 = 0x7f0a0040;
        public static final int textView5 = 0x7f0a0041;
        public static final int Home_ZhaoPingNum = 0x7f0a0042;
        public static final int Home_issue = 0x7f0a0043;
        public static final int linearLayout1 = 0x7f0a0046;
        public static final int Home_JieSuanFangshi = 0x7f0a0044;
        public static final int Home_moneyTV = 0x7f0a0045;
        public static final int home_GridViewjobNameTV = 0x7f0a0047;
        public static final int home_GridViewjobTimeTV = 0x7f0a0048;
        public static final int home_GridViewJobBtn = 0x7f0a0049;
        public static final int HomeJob_RefreshLayout = 0x7f0a004a;
        public static final int homejobWebView = 0x7f0a004b;
        public static final int homeLin = 0x7f0a004c;
        public static final int Homepage_homeLin = 0x7f0a004d;
        public static final int homepage_TabHomeImg = 0x7f0a004e;
        public static final int homepage_TabHomeTV = 0x7f0a004f;
        public static final int Homepage_jianzhiLin = 0x7f0a0050;
        public static final int homepage_TabJianZhiImg = 0x7f0a0051;
        public static final int homepage_TabJianZhiTV = 0x7f0a0052;
        public static final int Homepage_findLin = 0x7f0a0053;
        public static final int homepage_TabFindImg = 0x7f0a0054;
        public static final int homepage_TabFindTV = 0x7f0a0055;
        public static final int Homepage_personalLin = 0x7f0a0056;
        public static final int homepage_TabPersonalImg = 0x7f0a0057;
        public static final int homepage_TabPersonalTV = 0x7f0a0058;
        public static final int homePage_view_pager = 0x7f0a0059;
        public static final int img_list_item = 0x7f0a005a;
        public static final int text_list_item = 0x7f0a005b;
        public static final int dotLayout = 0x7f0a005e;
        public static final int viewPager = 0x7f0a005d;
        public static final int job_webView = 0x7f0a005c;
        public static final int pull_to_refresh_load_progress = 0x7f0a0061;
        public static final int pull_to_refresh_loadmore_text = 0x7f0a0062;
        public static final int v_dot1 = 0x7f0a005f;
        public static final int v_dot2 = 0x7f0a0060;
        public static final int swipe_layout = 0x7f0a0063;
        public static final int listview = 0x7f0a0064;
        public static final int loginTv1 = 0x7f0a0066;
        public static final int Login_UserLin = 0x7f0a0065;
        public static final int loginTv2 = 0x7f0a0068;
        public static final int loginUser = 0x7f0a0069;
        public static final int Login_BusinessLin = 0x7f0a0067;
        public static final int loginPwd = 0x7f0a006a;
        public static final int login_btnOK = 0x7f0a006b;
        public static final int login_register = 0x7f0a006c;
        public static final int login_forgetPwd = 0x7f0a006d;
        public static final int Main_ViewPager = 0x7f0a006e;
        public static final int PaiLi_RefreshLayout = 0x7f0a006f;
        public static final int PaiLibWebView = 0x7f0a0070;
        public static final int personal_scrollView = 0x7f0a0071;
        public static final int personal_headImg = 0x7f0a0072;
        public static final int personal_nickName = 0x7f0a0073;
        public static final int personal_tranLin = 0x7f0a0074;
        public static final int middle_layout = 0x7f0a0075;
        public static final int personal_ZongMoney = 0x7f0a0076;
        public static final int personal_sharmIm = 0x7f0a0077;
        public static final int personal_topGridView = 0x7f0a0078;
        public static final int personal_centerGridView = 0x7f0a0079;
        public static final int personal_listview_fristImg = 0x7f0a007a;
        public static final int personal_listview_TV = 0x7f0a007b;
        public static final int personal_listview_BackImg = 0x7f0a007c;
        public static final int personal_privacy_friendCB = 0x7f0a007d;
        public static final int personal_privacy_MessageCB = 0x7f0a007e;
        public static final int personal_privacy_RealNameTV = 0x7f0a007f;
        public static final int personal_privacy_Phone = 0x7f0a0080;
        public static final int personal_set_listView = 0x7f0a0081;
        public static final int personal_listview_fristaboutexit = 0x7f0a0082;
        public static final int personal_listview_fristImgabout = 0x7f0a0083;
        public static final int personal_listview_TVabout = 0x7f0a0084;
        public static final int personal_listview_fristRelaexit = 0x7f0a0085;
        public static final int personal_listview_fristImgexit = 0x7f0a0086;
        public static final int personal_listview_TVexit = 0x7f0a0087;
        public static final int custom_user_textView = 0x7f0a0088;
        public static final int custom_user_editext = 0x7f0a0089;
        public static final int srzcsjh = 0x7f0a008a;
        public static final int Register_UserNameED = 0x7f0a008b;
        public static final int phone_code = 0x7f0a008c;
        public static final int zhdlmm = 0x7f0a008e;
        public static final int Register_UserPwdED = 0x7f0a008f;
        public static final int phone_Btn = 0x7f0a008d;
        public static final int yqm_rept = 0x7f0a0092;
        public static final int Register_inviter = 0x7f0a0093;
        public static final int zhdlmm_rept = 0x7f0a0090;
        public static final int Register_UserPwdED_Rept = 0x7f0a0091;
        public static final int wxts = 0x7f0a0094;
        public static final int checkBox1 = 0x7f0a0095;
        public static final int yhsyxy = 0x7f0a0096;
        public static final int Register_Btn = 0x7f0a0097;
        public static final int today_RefreshLayout = 0x7f0a0098;
        public static final int today_webView = 0x7f0a0099;
        public static final int UserPersonal_RefreshLayout = 0x7f0a009a;
        public static final int UserPersonal_Wb = 0x7f0a009b;
        public static final int action_settings = 0x7f0a009c;
    }
    public static final class layout {
        public static final int activity = 0x7f030000;
        public static final int backtitle = 0x7f030001;
        public static final int bottom_view = 0x7f030002;
        public static final int business_alterpwd = 0x7f030003;
        public static final int business_gridviewitem = 0x7f030004;
        public static final int business_second = 0x7f030005;
        public static final int businessactivity = 0x7f030006;
        public static final int businessinformation = 0x7f030007;
        public static final int businessinformationlistviewitem = 0x7f030008;
        public static final int certificateactivity = 0x7f030009;
        public static final int child_layout = 0x7f03000a;
        public static final int custom_linimg = 0x7f03000b;
        public static final int dialog = 0x7f03000c;
        public static final int find_fragment = 0x7f03000d;
        public static final int findsecondactivity = 0x7f03000e;
        public static final int home_fragment = 0x7f03000f;
        public static final int home_gridviewitem = 0x7f030010;
        public static final int homejobactivity = 0x7f030011;
        public static final int homepageactivity = 0x7f030012;
        public static final int horizontal_list_item = 0x7f030013;
        public static final int job_fragment = 0x7f030014;
        public static final int layout_slideshow = 0x7f030015;
        public static final int listview_footer = 0x7f030016;
        public static final int listviewload = 0x7f030017;
        public static final int loginactivity = 0x7f030018;
        public static final int main_activity = 0x7f030019;
        public static final int main_fourimg = 0x7f03001a;
        public static final int main_oneimg = 0x7f03001b;
        public static final int main_threeimg = 0x7f03001c;
        public static final int main_twoimg = 0x7f03001d;
        public static final int netstate_popwindow = 0x7f03001e;
        public static final int pailiactivity = 0x7f03001f;
        public static final int personal_fragment = 0x7f030020;
        public static final int personal_listview_item = 0x7f030021;
        public static final int personal_privacy = 0x7f030022;
        public static final int personal_setavtivity = 0x7f030023;
        public static final int pwd_user_edittext = 0x7f030024;
        public static final int register_acitivity = 0x7f030025;
        public static final int todayrecommend = 0x7f030026;
        public static final int user_alterpwd = 0x7f030027;
        public static final int userpseronal_gridviewwb = 0x7f030028;
    }
    public static final class menu {
        public static final int main = 0x7f090000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060000;
        public static final int activity_vertical_margin = 0x7f060001;
        public static final int bottom_bar_height = 0x7f060003;
        public static final int top_bar_height = 0x7f060002;
        public static final int top_goback_width = 0x7f060004;
        public static final int top_gonext_width = 0x7f060005;
        public static final int home_Page = 0x7f060006;
        public static final int personal_imgwidth = 0x7f060007;
        public static final int personal_imgheight = 0x7f060008;
        public static final int tabimgwidth = 0x7f060009;
        public static final int tagimgheight = 0x7f06000a;
        public static final int progress_margin = 0x7f06000b;
        public static final int progress_width = 0x7f06000c;
        public static final int spot_size = 0x7f06000d;
        public static final int title_margin = 0x7f06000e;
        public static final int thumnail_default_width = 0x7f06000f;
        public static final int thumnail_default_height = 0x7f060010;
    }
    public static final class anim {
        public static final int color_shadow = 0x7f040000;
        public static final int pop_anima = 0x7f040001;
    }
    public static final class color {
        public static final int black = 0x7f050003;
        public static final int businessLincolor = 0x7f050015;
        public static final int businessTop_Color = 0x7f050013;
        public static final int login_btn = 0x7f050014;
        public static final int progressBack = 0x7f050012;
        public static final int one1 = 0x7f05000d;
        public static final int one2 = 0x7f05000e;
        public static final int one3 = 0x7f05000f;
        public static final int one4 = 0x7f050010;
        public static final int one5 = 0x7f050011;
        public static final int login_textColor = 0x7f05000c;
        public static final int home_ling = 0x7f05000b;
        public static final int red = 0x7f05000a;
        public static final int orange = 0x7f050009;
        public static final int white = 0x7f050002;
        public static final int home_View = 0x7f050007;
        public static final int personal_Tv = 0x7f050008;
        public static final int tab_TextColor = 0x7f050001;
        public static final int home_jobName = 0x7f050006;
        public static final int spots_dialog_color = 0x7f050017;
        public static final int tab_background = 0x7f050000;
        public static final int lucency = 0x7f050016;
        public static final int home_line_color = 0x7f050004;
        public static final int home_bacgroud_color = 0x7f050005;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080001;
        public static final int main_bottom_bar_linear = 0x7f080002;
        public static final int main_bottom_bar_image = 0x7f080003;
        public static final int main_bottom_bar_text = 0x7f080004;
        public static final int pop_anima = 0x7f080006;
        public static final int SpotsDialogDefault = 0x7f080007;
        public static final int home_img_Job = 0x7f080005;
    }
    public static final class styleable {
        /**  Custom_LinImg属性 
         */
        public static final int[] Custom_LinImg = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        /**  自定义说明文字 
         */
        public static final int Custom_LinImg_Text = 0;
        /**  背景图片 
         */
        public static final int Custom_LinImg_src = 1;
        /**  背景图宽 
         */
        public static final int Custom_LinImg_width = 2;
        /**  背景图高 
         */
        public static final int Custom_LinImg_height = 3;
        /**  文字大小 
         */
        public static final int Custom_LinImg_textsize = 4;
        /**  间隔 
         */
        public static final int Custom_LinImg_margin = 5;
        /**  文字颜色 
         */
        public static final int Custom_LinImg_Textcolor = 6;
        /**  自定义EditText属性 
         */
        public static final int[] Custom_user = {
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a
        };
        /**  显示文字 
         */
        public static final int Custom_user_text = 0;
        /**  是否设置为密码类型 
         */
        public static final int Custom_user_isPwd = 1;
        public static final int Custom_user_setsrc = 2;
        /**  提示语句 
         */
        public static final int Custom_user_detail = 3;
        /**  Loading属性 
         */
        public static final int[] Dialog = {
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e
        };
        /**  提示标题外观 
         */
        public static final int Dialog_DialogTitleAppearance = 0;
        /**  提示语句 
         */
        public static final int Dialog_DialogTitleText = 1;
        /**  圆点颜色 
         */
        public static final int Dialog_DialogSpotColor = 2;
        /**  圆点个数 
         */
        public static final int Dialog_DialogSpotCount = 3;
        /**  RoundedImageView属性 
         */
        public static final int[] roundedimageview = {
            0x7f01000f, 0x7f010010, 0x7f010011
        };
        /**  边框宽度 
         */
        public static final int roundedimageview_border_thickness = 0;
        /**  边框内颜色 
         */
        public static final int roundedimageview_border_inside_color = 1;
        /**  边框外颜色 
         */
        public static final int roundedimageview_border_outside_color = 2;
    }
}
