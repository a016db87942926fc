/*
 * Shows a fixed service agreement screen. onCreate inflates the layout, binds the three views with
 * ButterKnife, then calls initView to fill the title and body with hard-coded text. Tapping the
 * back arrow in the title bar closes the activity. The static start helper lets other screens open
 * it. Binding has to run before initView, because the view fields stay null until ButterKnife.bind
 * fills them.
 */
package cn.taltatix.app.xfsg.xfsgapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.taltatix.app.xfsg.xfsgapp.R;

/**
 * Shows the platform service agreement.
 */
public class ProtocolActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields from ids in activity_protocol. They are package-visible
     * rather than private, so the generated binding code can assign them.
     */
    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleTitle)
    TextView titleTitle;
    @BindView(R.id.protocol_tv)
    TextView protocolTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass setup runs first, so BaseActivity's own onCreate work is done before this
        // screen builds its views.
        super.onCreate(savedInstanceState);
        // The layout must contain titleBack, titleTitle and protocol_tv. A @BindView with no
        // @Nullable is required, so a missing id makes ButterKnife.bind throw instead of leaving a
        // field null.
        setContentView(R.layout.activity_protocol);
        // Binding looks views up in the hierarchy that setContentView just inflated, so it must
        // come after that call and before anything touches the fields.
        ButterKnife.bind(this);

        // Runs only after binding, so the TextViews it writes to are already assigned.
        initView();
    }

    /**
     * Sets all screen text at once. It reads no intent extras or saved state, so every launch
     * shows the same content.
     */
    private void initView() {
        // The title is a literal rather than a string resource, so it does not change with the
        // device locale.
        titleTitle.setText("优果协议");

        // The agreement is a single constant expression built from joined literals. Each "\n" ends
        // a paragraph, and a pair of them leaves a blank line after section headings. Editing the
        // text means editing these literals, since the text is not loaded from resources or the
        // network.
        protocolTv.setText("优果水果商城平台服务协议\n" +
                        "\n" +
                        "欢迎您与优果水果商城经营者（详见定义条款）共同签署本《优果水果商城平台服务协议》（下称“本协议”）并使用优果水果商城平台服务！" +
                        " 您在申请注册流程时应当认真阅读本协议。请您务必审慎阅读、充分理解各条款内容，特别是免除或者限制责任的条款、法律适用和争议解决条款。" +
                        " 当您按照注册页面提示填写信息、阅读本协议且完成全部注册程序后，即表示您已充分阅读、理解并接受本协议的全部内容，并与优果水果商城达成一致，" +
                        " 成为优果水果商城平台“用户”。阅读本协议的过程中，如果您不同意本协议或其中任何条款约定，您应立即停止注册程序。\n" +
                        "一、定义\n" +
                        "\n" +
                        "1.1 优果水果商城平台：指域名为www.shop.example的网站及客户端。\n" +
                        "1.2 优果水果商城：优果水果商城平台经营者的单称或合称，包含了示例商贸有限公司及其旗下全资子公司、控股子公司、参股子公司或其他关联公司，以及前述公司的分公司[如果发生争议，是否这些公司都承担连带责任？建议选择一家公司，最好是网站的注册人作为平台主体]。\n" +
                        "1.3 优果水果商城平台服务：优果水果商城基于互联网，以包含优果水果商城平台网站、客户端等在内的各种形态（包括未来技术发展出现的新的服务形态）向您提供的各项服务。\n" +
                        "1.4 优果水果商城平台规则：包括在所有优果水果商城平台规则频道内已经发布及后续发布的全部规则、实施细则、产品说明、公告等。\n" +
                        "二、 协议范围\n" +
                        "\n" +
                        "2.1 签约主体\n" +
                        "本协议由您与优果水果商城平台经营者共同缔结，本协议对您与优果水果商城平台经营者均具有合同效力。\n" +
                        "2.2 补充协议\n" +
                        "由于互联网高速发展，您与优果水果商城签署的本协议列明的条款并不能完整罗列并覆盖您与优果水果商城所有权利与义务，现有的约定也不能保证完全符合未来发展的需求。因此，优果水果商城平台退换货规则等均为本协议的补充协议，与本协议不可分割且具有同等法律效力。如您使用优果水果商城平台服务，视为您同意上述补充协议。\n" +
                        "三、 账户注册与使用\n" +
                        "\n" +
                        "3.1 用户资格\n" +
                        "您确认，在您开始注册程序使用优果水果商城平台服务前，您应当具备中华人民共和国法律规定的与您行为相适应的民事行为能力。\n" +
                        "3.2 账户说明\n" +
                        "当您按照注册页面提示填写信息、阅读并同意本协议且完成全部注册程序后，您可获得优果水果商城平台账户并成为优果水果商城平台用户。您有权使用您设置或确认的优果水果会员名、邮箱、手机号码（以下简称“账户名称”）及您设置的密码（账户名称及密码合称“账户”）登录优果水果平台。\n" +
                        "3.3 注册信息管理\n" +
                        "3.3.1 真实合法\n" +
                        "在使用优果水果平台服务时，您应当按优果水果平台页面的提示准确完整地提供您的信息（包括您的姓名及电子邮件地址、联系电话、联系地址等），以便优果水果与您联系。您了解并同意，您有义务保持您提供信息的真实性及有效性。\n" +
                        "3.3.2 账户安全规范\n" +
                        "您的账户为您自行设置并由您保管，账户因您主动泄露或遭受他人攻击、诈骗等行为导致的损失及后果，均由您自行承担。除优果水果商城存在过错外，您应对您账户项下的所有行为结果（包括但不限于在线签署各类协议、发布信息、购买商品及服务、披露信息等）负责。\n" +
                        "四、商品的购买\n" +
                        "\n" +
                        "4.1 当您在优果水果商城平台购买商品时，请您务必仔细确认所购商品的品名、价格、数量、型号、规格、尺寸或服务的时间、内容、限制性要求等重要事项，并在下单时核实您的联系地址、电话、收货人等信息。如您填写的收货人非您本人，则该收货人的行为和意思表示产生的法律后果均由您承担。\n" +
                        "4.2 您的购买行为应当基于真实的消费需求，不得存在对商品实施恶意购买、恶意维权等扰乱优果水果商城平台正常交易秩序的行为。基于维护优果水果商城平台交易秩序及交易安全的需要，优果水果商城发现上述情形时可主动执行关闭相关交易订单等操作。\n" +
                        "五、订单的取消\n" +
                        "\n" +
                        "5.1 您有权在下列情况下，取消订单： 下单当日18:00前拨打客服电话取消订单。\n" +
                        "5.2 优果水果在下列情况下，可以取消订单： ① 网站上显示的商品信息错误或缺货的； ②用户订单信息明显错误。\n" +
                        "六、 商品信息\n" +
                        "\n" +
                        "6.1 优果水果商城网站上的商品信息随时有可能发生变动，优果水果商城将尽所有合理必要的努力，使网站内展示的商品参数、说明、价格、库存等商品信息尽可能真实准确、全面详细。但受互联网技术发展水平等客观因素的限制，网页显示的信息可能会有一定的滞后性或差错，对此情形您充分理解并予以谅解。如您发现商品信息错误或有疑问的，请在第一时间告知优果水果商城，并终止提交该订单。\n" +
                        "6.2 优果水果将尽最大努力确保用户所购商品价格与网站公布的价格一致，尽管如此，由于价格设置、文字描述、配图等错误及不可预见的系统故障等情形，可能出现价格误差，从而导致订单因重大误解或显失公平而无法履行的情况。若出现上述情形，建议您直接联系优果水果商城协商解决。\n" +
                        "6.3 优果水果商城网站上显示的每一款商品的价格都包含法律规定的税金配送费用将根据优果水果商城网站上公布的配送政策执行。\n" +
                        "七、 配送规则\n" +
                        "\n" +
                        "7.1 优果水果商城负责将订购商品在配送时间内配送到用户指定的收货地址。\n" +
                        "7.2 因如下情况造成订单延迟或无法配送、交货等，优果水果商城不承担延迟配送、交货的责任：\n" +
                        "① 您提供的信息错误、地址不详细等原因导致的；\n" +
                        "② 货物送达后无人签收，导致无法配送或延迟配送的；\n" +
                        "③ 约定特殊时间段内送货的；\n" +
                        "④ 不可抗力因素导致的，例如：自然灾害、交通拥堵、突发战争等。\n" +
                        "八、用户信息的保护\n" +
                        "\n" +
                        "8.1 您在优果水果商城网站进行注册、浏览、下单购物、参加活动等行为时，涉及您的真实姓名/名称、通信地址、联系电话、电子邮箱、订单详情等信息的，优果水果商城有权从完成交易、提供配送、售后及客户服务、开展活动、完成良好的用户体验等多种角度予以收集，并将对其中涉及个人隐私信息予以严格保密。\n" +
                        "8.2 用户同意，优果水果拥有通过邮件、短信电话、微信推送等形式，向本站注册、购物用户、收货人发送订单信息、促销活动等告知信息的权利。\n" +
                        "8.3 优果水果商城保证不对外公开或向任何第三方提供您的个人信息，但是存在下列情形之一的除外：\n" +
                        "① 事先获得您的明确授权；\n" +
                        "② 系为履行您的订单或保护您的合法权利所必须；\n" +
                        "③ 系为履行法律义务；\n" +
                        "④ 本注册协议或其他条款另有约定。\n" +
                        "九、 用户的违约\n" +
                        "\n" +
                        "9.1 违约认定\n" +
                        "① 使用优果水果商城平台服务时违反有关法律法规规定的；\n" +
                        "② 违反本协议或本协议补充协议约定的。为适应电子商务发展和满足海量用户对高效优质服务的需求，您理解并同意，优果水果可在优果水果商城平台规则中约定违约认定的程序和标准。如：优果水果可依据您的用户数据与海量用户数据的关系来认定您是否构成违约；您有义务对您的数据异常现象进行充分举证和合理解释，否则将被认定为违约。\n" +
                        "十、争议解决\n" +
                        "\n" +
                        "本协议的订立、执行和解释及争议的解决均应适用中华人民共和国的法律。如就本协议内容或其执行发生任何争议，则双方应首协商解决；协商不成的，任何一方均应向浙江省杭州市中级人民法院提起诉讼[民诉法规定，被告住所地、合同履行地、合同签订地、原告住所地、标的物所在地可以作为约定管辖地，如果选择中级人民法院则优果水果平台的经营者应当以杭州为住所地]。\n" +
                        "十一、其他\n" +
                        "\n" +
                        "11.1 本协议构成双方对本协议之约定事项及其他有关事宜的完整协议，除本协议规定的之外，未赋予本协议各方其他权利。\n" +
                        "11.2 本协议中的任何条款无论因何种原因被视为完全或部分无效或不具有执行力，该条应视为可分的，不影响本协议的任何其余条款的有效性、约束力及可执行性，最终解释权归优果水果所有。");
    }

    /**
     * ButterKnife wires this method to clicks on titleBack. finish pops this activity, so the user
     * returns to whichever screen called start.
     */
    @OnClick(R.id.titleBack)
    public void onViewClicked() {
        finish();
    }

    public static void start(Context context) {
        // An explicit intent naming this class, with no extras or flags, because the screen needs
        // no input.
        Intent intent = new Intent(context, ProtocolActivity.class);
        // Launches from the caller's context. The new activity sits on top of that caller's task.
        context.startActivity(intent);
    }
}
