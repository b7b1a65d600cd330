/*
 * Robolectric tests that walk the shop, cart, order, merchant, shop-group and gift-robbing screens
 * against a StubServer. Each test seeds server tables or local DAOs, launches an activity with an
 * Intent through Screens.launch, and drives its views. It then calls Harness.idle so that the work
 * a tap starts has run, and asserts on shown text, toasts, dialogs, started intents and server
 * rows. Local device state must be written before the screen that reads it is launched. That means
 * signIn or signInAs for the member and located for the stored position. Navigation is followed by
 * passing the intent captured by started to a fresh launch.
 */
package com.normerio.cityinformations;

import static com.normerio.cityinformations.testutil.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.normerio.cityinformations.activity.BusinessActivity;
import com.normerio.cityinformations.activity.GroupDataActivity;
import com.normerio.cityinformations.activity.MerchantGroupActivity;
import com.normerio.cityinformations.activity.MerchantGroupDataActivity;
import com.normerio.cityinformations.activity.MerchantGroupVideoActivity;
import com.normerio.cityinformations.activity.MerchantShopActivity;
import com.normerio.cityinformations.activity.shop.NewShopGroupInfoActivity;
import com.normerio.cityinformations.activity.shop.NewShopGroupVideodetailActivity;
import com.normerio.cityinformations.activity.MerchantShopSearchActivity;
import com.normerio.cityinformations.activity.MyOrderActivity;
import com.normerio.cityinformations.activity.MyOrderDetailActivity;
import com.normerio.cityinformations.activity.ShopDetailsActivity;
import com.normerio.cityinformations.activity.shop.NewGroupNewsReleaseActivity;
import com.normerio.cityinformations.activity.MyOrderEvaluateActivity;
import com.normerio.cityinformations.activity.ProductAllCommentActivity;
import com.normerio.cityinformations.activity.SearchResultActivity;
import com.normerio.cityinformations.activity.ShopCategoryActivity;
import com.normerio.cityinformations.activity.ShoppingCartActivity;
import com.normerio.cityinformations.activity.SubmitOrderDetailActivity;
import com.normerio.cityinformations.activity.SystemBannerDetailActivity;
import com.normerio.cityinformations.activity.RobGiftActivitiesListActivity;
import com.normerio.cityinformations.activity.RobGiftActivity;
import com.normerio.cityinformations.activity.RobGiftProductExchangeResultActivity;
import com.normerio.cityinformations.activity.shop.NewAllProductsActivity;
import com.normerio.cityinformations.activity.shop.NewShopDetailActivity;
import com.normerio.cityinformations.activity.shop.NewShopGroupListActivity;
import com.normerio.cityinformations.activity.shop.NewShopTypeActivity;
import com.normerio.cityinformations.activity.shop.NewShopUpTypeActivity;
import com.normerio.cityinformations.activity.shop.NewProductDetailActivity;
import com.normerio.cityinformations.activity.shop.ProductTypeDetailActivity;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.NewShopChildBean;
import com.normerio.cityinformations.bean.ShoppingCartBean;
import com.normerio.cityinformations.bean.ShoppingChildBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.db.ShoppingCartDao;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.testutil.Harness;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The Robolectric runner supplies the Android framework on the JVM, which is what makes shadowOf,
 * ShadowToast, ShadowDialog and ShadowMediaPlayer usable here.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopBrowseJobsTest {

    /**
     * One server per test, assigned in setUp. Tests seed and inspect it through table(...), and
     * make a single endpoint fail through on(...).
     */
    private StubServer server;

    /**
     * Runs before every test, so each test starts from a freshly obtained and reset server
     * whatever an earlier test inserted or overrode.
     */
    @Before
    public void setUp() {
        server = Harness.start();
        // reset also drops handlers installed with on(...).
        // failedShopLoadIgnoresTheGroupIconAndRetriesIntoTheShop and
        // failedCategoryRequestOffersAReload rely on that to let a retry succeed.
        server.reset();
    }

    // ---- helpers ----

    /** Member 1 of the seed data (张三, 临沂市 兰山区) signed in on the device. */
    private static void signIn() {
        // Writes the member into the local member table through MemberInfoDao. Screens that need a
        // signed-in user read it there, so this must run before launch.
        MemberInfoBean member = new MemberInfoBean();
        member.setMemberId("1");
        member.setMobilePhone("13800000001");
        member.setMemberType("1");
        member.setNickName("张三");
        new MemberInfoDao(RuntimeEnvironment.getApplication()).addMemberInfo(member);
    }

    /** The fix the location stand-in reports, as an earlier screen has stored it. */
    private static void located() {
        // Each value comes from a system property of the test run. The same fix is stored for
        // every test that calls this, and with it the submit screen reports a distance of 0.0 km.
        new SharedHelper(RuntimeEnvironment.getApplication()).locationAreaSave(
                System.getProperty("stub.location.latitude"), System.getProperty("stub.location.longitude"),
                System.getProperty("stub.location.province"), System.getProperty("stub.location.city"),
                System.getProperty("stub.location.district"), System.getProperty("stub.location.address"));
    }

    private static void click(View view) {
        // performClick only runs the listener. The idle that follows lets the requests and posted
        // callbacks it started finish before the caller asserts.
        view.performClick();
        Harness.idle();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the activity has no view with that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        // Same as the activity overload but searches a single row or cell, such as one built by
        // row or taken from a popup.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Row position of a list as the screen shows it (the adapter's own view). */
    private static View row(AdapterView<?> list, int position) {
        // For a ListView with headers or footers, getAdapter returns the wrapping adapter, so
        // positions count the header rows. That is why callers add getHeaderViewsCount.
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        // Passing a null convertView makes the adapter inflate a new row, which is not the child
        // attached to the list. Taps on its subviews still reach whatever listeners the adapter
        // set while binding it.
        return adapter.getView(position, null, list);
    }

    /** Whether the view and every view around it are visible. */
    private static boolean shown(View view) {
        // Walks up the parent chain and stops when a parent is not a View, as at the top of the
        // hierarchy. Both INVISIBLE and GONE count as hidden, so a visible view inside a gone
        // container reports false.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private static void clickRow(AdapterView<?> list, int position) {
        // Passes a null view and uses the position as the row id too. A listener that reads the
        // clicked view gets null, while one that reads position or id works.
        list.performItemClick(null, position, position);
        Harness.idle();
    }

    private static Intent started(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue. A second call returns
        // the next started screen or null, and each expected start can be checked once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // Compares the target class name. A start of the wrong screen fails here, not later when
        // the intent is launched.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** An order of member 1 at shop 1, as the booking left it. */
    private JSONObject order(int orderId, String status) throws Exception {
        // One product, two items at 5.80 each, which gives the total of 11.60. At the shop's 5%
        // return rate that is 11.60 − 0.58 = 11.02, the real total used below.
        JSONArray products = new JSONArray().put(StubServer.json("productId", "1", "productName", "红富士苹果",
                "price", "5.80", "productNum", "2", "productListImg", "http://img.example/apple.jpg"));
        // insert returns the stored row itself. Tests call put or getJSONArray on the result to
        // change the order after insertion and expect the server to see it. The order code is the
        // prefix plus the id, so order 8 gets 773108. In the tests, status 1 is shown as booked
        // and 2 as traded. Evaluation moves an order to 4 and cancelling moves it to 3.
        return server.table("orders", "orderId").insert(StubServer.json("orderId", orderId, "shopId", "1", "memberId", "1",
                "orderNo", "DD20261215000" + orderId, "orderCode", "77310" + orderId, "orderStatus", status,
                "totalPrice", "11.60", "realTotalPrice", "11.02", "productSize", "1", "createTime", "2026-12-15 09:00:00",
                "productList", products));
    }

    // ---- S1 browse shops ----

    @Test
    public void productTypeListsItsProductsAndOpensTheDetail() throws Exception {
        // The type screen takes the shop id and a child type bean as extras and reads both at
        // creation.
        NewShopChildBean child = new NewShopChildBean();
        child.setChildId("1");
        child.setChildName("生鲜果蔬");
        Intent intent = new Intent().putExtra("shopId", "1").putExtra("child", child);
        ProductTypeDetailActivity type = launch(ProductTypeDetailActivity.class, intent);

        assertEquals("生鲜果蔬", text(type, R.id.tv_child_name));
        assertTrue(text(type, R.id.tv_child_text_des).contains("每日新鲜到货"));
        GridView products = (GridView) type.findViewById(R.id.gv_type_products);
        // The shop's seeded catalogue has exactly one product of this type.
        assertEquals(1, products.getAdapter().getCount());
        View cell = row(products, 0);
        assertEquals("红富士苹果", text(cell, R.id.tv_product_name));
        // The price is shown with a ￥ prefix and two decimals, as in the server row.
        assertEquals("￥5.80", text(cell, R.id.tv_product_price));

        // The tap is on the picture inside the cell. That view starts the detail screen, and the
        // started intent is launched next because Robolectric does not start it on its own.
        click(cell.findViewById(R.id.iv_product_pic));
        NewProductDetailActivity detail = launch(NewProductDetailActivity.class, started(type, NewProductDetailActivity.class));
        assertEquals("红富士苹果", text(detail, R.id.tv_product_name));
        assertEquals("￥5.80", text(detail, R.id.tv_product_price));
        assertEquals("沂蒙山区红富士，每斤价格。", text(detail, R.id.tv_product_detail_des));
    }

    @Test
    public void productAndTypeDetailTellWhyTheyStayEmpty() {
        // No product has id 999, so the detail request succeeds but finds nothing, and the screen
        // says so in a toast.
        launch(NewProductDetailActivity.class, new Intent().putExtra("productId", "999"));
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        // From here on, the product detail endpoint throws on the server, and the screen falls
        // back to the generic network error string.
        server.on("selectIndexProductDetail", r -> {
            throw new IllegalStateException("stand-in down");
        });
        NewProductDetailActivity detail = launch(NewProductDetailActivity.class, new Intent().putExtra("productId", "1"));
        assertEquals(detail.getString(R.string.network_error_str), ShadowToast.getTextOfLatestToast());

        // The previous toast carries the same network error text. Without clearing it, the
        // assertion below would pass even if the type screen showed no toast at all.
        ShadowToast.reset();
        server.on("selectProductDesListByChildId", r -> {
            throw new IllegalStateException("stand-in down");
        });
        NewShopChildBean child = new NewShopChildBean();
        child.setChildId("1");
        launch(ProductTypeDetailActivity.class, new Intent().putExtra("shopId", "1").putExtra("child", child));
        // Any Context resolves the string, so the detail activity from above serves here.
        assertEquals(detail.getString(R.string.network_error_str), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allProductsFilterByType() throws Exception {
        // A second product of another type (9) in shop 1. "All categories" then lists 2 products,
        // and picking the fresh-produce type leaves only the seeded one.
        server.table("product", "productId").insert(StubServer.json("shopId", "1", "productType", "9",
                "productName", "抽纸一提", "oldPrice", "12.00", "isDown", "0"));
        NewAllProductsActivity all = launch(NewAllProductsActivity.class, new Intent().putExtra("shopId", "1"));
        GridView grid = findGrid(all);
        assertEquals(2, grid.getAdapter().getCount());

        // The title's right-hand icon opens the type picker dialog. Row 0 is the "all categories"
        // entry, and the shop's types follow from row 1.
        click(all.findViewById(R.id.iv_title_publish));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView types = (ListView) dialog.findViewById(R.id.lv_custom_list_alert);
        assertEquals("全部分类", text(row(types, 0), R.id.search_text_name));
        assertEquals("生鲜果蔬", text(row(types, 1), R.id.search_text_name));
        // Picking a type closes the dialog and reloads the grid with that type alone: 2 products
        // become 1.
        clickRow(types, 1);

        assertFalse(dialog.isShowing());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("红富士苹果", text(row(grid, 0), R.id.tv_product_name));
    }

    /**
     * The pull-to-refresh widget wraps the real GridView. getRefreshableView returns that inner
     * grid, which owns the adapter.
     */
    private static GridView findGrid(Activity activity) {
        return ((com.handmark.pulltorefresh.library.PullToRefreshGridView)
                activity.findViewById(R.id.pull_refresh_product_gv)).getRefreshableView();
    }

    // ---- S2 cart and order ----

    @Test
    public void cartShowsTheShopsBookedProducts() throws Exception {
        // Two cart rows for shop 1 are stored locally before launch, because the cart screen reads
        // them from ShoppingCartDao and not from the server.
        ShoppingCartBean booked = new ShoppingCartBean();
        booked.setProductId("1");
        booked.setShopId("1");
        booked.setProductName("红富士苹果");
        booked.setProductPrice("5.80");
        booked.setProductPicture("http://img.example/apple.jpg");
        booked.setProductNumber("2");
        new ShoppingCartDao(RuntimeEnvironment.getApplication()).insertShoppingCart(booked);
        // The same bean is reused for the second row. Only id, name and count change, so both rows
        // share shop, price and picture.
        booked.setProductId("2");
        booked.setProductName("香蕉");
        booked.setProductNumber("3");
        new ShoppingCartDao(RuntimeEnvironment.getApplication()).insertShoppingCart(booked);

        // The shop name and return rate come from the intent. A rate of "5" is shown as 返现率5%.
        Intent intent = new Intent().putExtra("shopId", "1").putExtra("shopName", "兰山便民超市").putExtra("shopReturnRate", "5");
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class, intent);
        ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.shopping_cart_Listview);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Group 0 is the shop header and its children are the booked products, in insertion order.
        View shop = adapter.getGroupView(0, true, null, list);
        assertEquals("兰山便民超市", text(shop, R.id.tv_shop_name));
        assertEquals("返现率5%", text(shop, R.id.tv_shop_return_rate));
        assertEquals(2, adapter.getChildrenCount(0));
        View product = adapter.getChildView(0, 0, true, null, list);
        assertEquals("红富士苹果", text(product, R.id.tv_product_name));
        assertEquals("2", text(product, R.id.editNumber));

        // Each tap writes the new count to the database at once. The DAO read right after sees 3
        // without any save step.
        click(product.findViewById(R.id.btnIncrease));
        assertEquals("3", text(product, R.id.editNumber));
        assertEquals("3", new ShoppingCartDao(cart).selectShoppingCartByShopId("1").get(0).getProductNumber());
        // Three decreases from 3 give 2, then 1, then 1 again: the count does not go below 1, and
        // the stored value follows it.
        for (int i = 0; i < 3; i++) click(product.findViewById(R.id.btnDecrease));
        assertEquals("1", text(product, R.id.editNumber));
        assertEquals("1", new ShoppingCartDao(cart).selectShoppingCartByShopId("1").get(0).getProductNumber());
        // Tapping the row's selection area toggles both the visible CheckBox and the selected flag
        // of the child bean behind it.
        click(product.findViewById(R.id.selected_layout));
        assertTrue(((CheckBox) product.findViewById(R.id.checkBox)).isChecked());
        assertTrue(((ShoppingChildBean) adapter.getChild(0, 0)).isSelected());

        // Deleting asks first. The negative button keeps the row, so the list still counts 3
        // entries: the expanded group plus its 2 children.
        click(product.findViewById(R.id.tv_delete_product));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_neg));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(2, new ShoppingCartDao(cart).selectShoppingCartByShopId("1").size());
        click(product.findViewById(R.id.tv_delete_product));
        // The positive button removes the product from the screen and from the database. The count
        // becomes 2 (group plus 1 child), and the remaining child is the second product.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("香蕉", text(adapter.getChildView(0, 0, true, null, list), R.id.tv_product_name));
        java.util.List<ShoppingCartBean> left = new ShoppingCartDao(cart).selectShoppingCartByShopId("1");
        assertEquals(1, left.size());
        assertEquals("香蕉", left.get(0).getProductName());
    }

    @Test
    public void selectAllInTheCartSelectsEveryProduct() {
        // Both rows use one bean and have no name or price. The test checks only selection, and
        // nothing is selected initially.
        ShoppingCartBean booked = new ShoppingCartBean();
        booked.setShopId("1");
        booked.setProductNumber("1");
        for (String id : new String[] {"1", "2"}) {
            booked.setProductId(id);
            new ShoppingCartDao(RuntimeEnvironment.getApplication()).insertShoppingCart(booked);
        }
        ShoppingCartActivity cart = launch(ShoppingCartActivity.class, new Intent().putExtra("shopId", "1"));
        android.widget.ExpandableListAdapter adapter =
                ((ExpandableListView) cart.findViewById(R.id.shopping_cart_Listview)).getExpandableListAdapter();

        // The select-all box marks every child of every shop. A second tap clears them again, as
        // the check on child 0 shows.
        click(cart.findViewById(R.id.checkBox_select_all));
        assertTrue(((ShoppingChildBean) adapter.getChild(0, 0)).isSelected());
        assertTrue(((ShoppingChildBean) adapter.getChild(0, 1)).isSelected());
        click(cart.findViewById(R.id.checkBox_select_all));
        assertFalse(((ShoppingChildBean) adapter.getChild(0, 0)).isSelected());
    }

    @Test
    public void submitOrderShowsTheOrderFromTheStandIn() throws Exception {
        // The order screen reads the stored position, which yields the 0.0 km distance asserted
        // below.
        located();
        order(2, "1");
        SubmitOrderDetailActivity submit = launch(SubmitOrderDetailActivity.class, new Intent().putExtra("orderId", "2"));
        // The address, totals and return rate come from the server's order and its shop. The
        // totals are 11.60 and 11.02 from the order helper, and the rate is 5%.
        assertEquals("北城新区商业街1号", text(submit, R.id.tv_address));
        assertEquals("￥11.60", text(submit, R.id.tv_total));
        assertEquals("￥11.02", text(submit, R.id.tv_real_total));
        assertEquals("5%", text(submit, R.id.tv_return_rate));
        assertEquals("距离0.0km(查看地图)", text(submit, R.id.tv_distance));
        ListView products = (ListView) submit.findViewById(R.id.lv_product_info);
        assertEquals(1, products.getAdapter().getCount());

        // Confirming shows a toast. No further request result is asserted here.
        click(submit.findViewById(R.id.tv_confirm));
        assertEquals("确认下单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitOrderShowsTheOrderItWasOpenedFor() throws Exception {
        located();
        order(2, "1");
        // Order 5's total is changed on the returned live row, so ￥30.00 can only appear if the
        // screen loads the order whose id it was given, not order 2.
        order(5, "1").put("totalPrice", "30.00");
        SubmitOrderDetailActivity submit = launch(SubmitOrderDetailActivity.class, new Intent().putExtra("orderId", "5"));
        assertEquals("￥30.00", text(submit, R.id.tv_total));
    }

    @Test
    public void submitOrderWithoutTheOrderShowsTheMessage() {
        // With no orderId extra at all, the screen reports that the order does not exist.
        launch(SubmitOrderDetailActivity.class, new Intent());
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitOrderPhoneWithoutTheOrderDoesNothing() {
        SubmitOrderDetailActivity submit = launch(SubmitOrderDetailActivity.class, new Intent());
        // The phone icon needs an order to get a number from. Without one, no dial or other screen
        // is started.
        click(submit.findViewById(R.id.iv_telphone));
        assertEquals(null, shadowOf(submit).getNextStartedActivity());
    }

    // ---- S3 my orders ----

    @Test
    public void tradedOrderIsEvaluatedFromItsDetail() throws Exception {
        signIn();
        order(7, "2");
        // The status extra picks the title wording. A traded order (status 2) shows the evaluate
        // button.
        MyOrderDetailActivity detail = launch(MyOrderDetailActivity.class,
                new Intent().putExtra("orderId", "7").putExtra("status", "已交易"));
        assertEquals("订单详情(已交易)", text(detail, R.id.tv_title));
        // orderNo is the helper's prefix followed by the id 7.
        assertEquals("DD202612150007", text(detail, R.id.tv_order_num));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_evaluate).getVisibility());

        click(detail.findViewById(R.id.tv_evaluate));
        // The evaluate intent carries the order's shop id, which the evaluation screen sends with
        // each comment.
        Intent request = started(detail, MyOrderEvaluateActivity.class);
        assertEquals("1", request.getStringExtra("shopId"));
        MyOrderEvaluateActivity evaluate = launch(MyOrderEvaluateActivity.class, request);
        ListView rows = (ListView) evaluate.findViewById(R.id.lv_my_order_evaluate);
        View row = row(rows, 0);
        assertEquals("红富士苹果", text(row, R.id.tv_product_name));
        // In this layout, the third radio button (radioGroupButton2) is stored as grade 3, as
        // asserted below.
        row.findViewById(R.id.radioGroupButton2).performClick();
        EditText content = (EditText) row.findViewById(R.id.tv_evaluate_content);
        content.setText("个头小了点");
        // The text is handed to the listener by firing focus loss directly, since Robolectric does
        // not move focus on its own.
        content.getOnFocusChangeListener().onFocusChange(content, false);
        click(evaluate.findViewById(R.id.tv_title_publish));

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(evaluate.isFinishing());
        // A successful evaluation moves the order to status 4 and stores one comment with the
        // signed-in member's id.
        assertEquals("4", server.table("orders").find("7").optString("orderStatus"));
        JSONObject comment = server.table("productComment").first("orderId", "7");
        assertEquals("个头小了点", comment.optString("commentContent"));
        assertEquals("3", comment.optString("commentGrade"));
        assertEquals("1", comment.optString("memberId"));
    }

    @Test
    public void evaluationSendsTheCommentStillBeingTyped() throws Exception {
        signIn();
        order(7, "2");
        MyOrderEvaluateActivity evaluate = launch(MyOrderEvaluateActivity.class,
                new Intent().putExtra("orderId", "7").putExtra("shopId", "1"));
        View row = row((ListView) evaluate.findViewById(R.id.lv_my_order_evaluate), 0);
        ((EditText) row.findViewById(R.id.tv_evaluate_content)).setText("很新鲜");
        click(evaluate.findViewById(R.id.tv_title_publish));
        assertEquals("很新鲜", server.table("productComment").first("orderId", "7").optString("commentContent"));
    }

    @Test
    public void aReusedEvaluationRowShowsItsOwnProductsGrade() throws Exception {
        signIn();
        // A second product is appended to order 7's live product list, so the evaluation list has
        // two rows.
        order(7, "2").getJSONArray("productList").put(StubServer.json("productId", "2", "productName", "香蕉"));
        MyOrderEvaluateActivity evaluate = launch(MyOrderEvaluateActivity.class,
                new Intent().putExtra("orderId", "7").putExtra("shopId", "1"));
        ListView rows = (ListView) evaluate.findViewById(R.id.lv_my_order_evaluate);
        View row = row(rows, 0);
        row.findViewById(R.id.radioGroupButton2).performClick();
        // The row of position 0 is passed in as convertView for position 1, as a scrolling
        // ListView would recycle it. Position 1 must show its own product and its default first
        // grade, not the grade chosen on row 0.
        View reused = rows.getAdapter().getView(1, row, rows);
        assertEquals("香蕉", text(reused, R.id.tv_product_name));
        assertTrue(((RadioButton) reused.findViewById(R.id.radioGroupButton0)).isChecked());
    }

    @Test
    public void bookedOrderShowsItsCheckCode() throws Exception {
        order(8, "1");
        MyOrderDetailActivity detail = launch(MyOrderDetailActivity.class,
                new Intent().putExtra("orderId", "8").putExtra("status", "已预定"));
        assertEquals("订单详情(待交易)", text(detail, R.id.tv_title));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_evaluate).getVisibility());
        click(detail.findViewById(R.id.tv_check_code));
        Dialog code = ShadowDialog.getLatestDialog();
        // The code dialog shows the prefix plus the order code, 773108 for order 8. No one signs
        // in here, so the nickname must come from the server's member data.
        assertEquals("兑换码：773108", ((TextView) code.findViewById(R.id.tv_code_order_code)).getText().toString());
        assertEquals("张三", ((TextView) code.findViewById(R.id.tv_code_nick_name)).getText().toString());
    }

    @Test
    public void orderDetailTapsWithoutTheOrderAreIgnored() {
        // Order 99 does not exist. Taps on distance and check code then start nothing and do not
        // close the screen.
        MyOrderDetailActivity detail = launch(MyOrderDetailActivity.class,
                new Intent().putExtra("orderId", "99").putExtra("status", "已预定"));
        click(detail.findViewById(R.id.tv_distance));
        click(detail.findViewById(R.id.tv_check_code));
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void evaluatingAnUntradedOrderIsRefused() throws Exception {
        signIn();
        order(9, "1");
        MyOrderEvaluateActivity evaluate = launch(MyOrderEvaluateActivity.class,
                new Intent().putExtra("orderId", "9").putExtra("shopId", "1"));
        // Order 9 is still booked (status 1), so publishing is refused. The screen stays open and
        // no comment row is written.
        click(evaluate.findViewById(R.id.tv_title_publish));
        assertFalse(evaluate.isFinishing());
        assertEquals(null, server.table("productComment").first("orderId", "9"));
    }

    @Test
    public void productCommentsFilterByGrade() {
        // Opened without extras, the comment screen lists the seeded comments.
        ProductAllCommentActivity comments = launch(ProductAllCommentActivity.class, new Intent());
        ListView list = (ListView) comments.findViewById(R.id.lv_details_comment);
        ListAdapter adapter = list.getAdapter();
        // Header and footer rows are subtracted, so only comment rows count, and the first comment
        // sits right after the headers.
        assertEquals(2, adapter.getCount() - ((ListView) list).getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("送货有点慢。", text(row(list, list.getHeaderViewsCount()), R.id.tv_comment_content));

        click(comments.findViewById(R.id.iv_title_publish));
        ListView grades = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_order_select);
        assertEquals("好评", text(row(grades, 1), R.id.search_text_name));
        // Row 1 of the grade dialog is the good-review filter. It leaves 1 comment, and the
        // adapter is read again in case filtering set a new one.
        clickRow(grades, 1);
        adapter = list.getAdapter();
        assertEquals(1, adapter.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View only = row(list, list.getHeaderViewsCount());
        assertEquals("物美价廉，推荐购买。", text(only, R.id.tv_comment_content));
        assertEquals("张三", text(only, R.id.tv_comment_name));
    }

    // ---- S4 merchant shops ----

    @Test
    public void shopCategoryLeadsToSearchResultsWithLikes() throws Exception {
        // The category screen needs neither sign-in nor location. Both are stored only afterwards,
        // for the search result screen that reads them at launch.
        ShopCategoryActivity category = launch(ShopCategoryActivity.class, new Intent());
        ListView types = (ListView) category.findViewById(R.id.lv_shop_category);
        assertEquals("超市", text(row(types, 0), R.id.search_text_name));

        signIn();
        located();
        SearchResultActivity result = launch(SearchResultActivity.class, new Intent().putExtra("shopType", "超市"));
        ListView shops = (ListView) result.findViewById(R.id.lv_search_list);
        View shop = row(shops, shops.getHeaderViewsCount());
        assertEquals("兰山便民超市", text(shop, R.id.tv_search_shop_name));
        GridView products = (GridView) shop.findViewById(R.id.gv_search_commodity);
        View product = row(products, 0);
        assertEquals("红富士苹果", text(product, R.id.item_tv_search_commodity_name));

        // Liking a product in the result writes one productLike row for member 1. Any earlier rows
        // for member 1 would make this count wrong.
        click(product.findViewById(R.id.item_tv_search_commodity_zambia));
        assertEquals(1, server.table("productLike").where("memberId", "1").size());
    }

    // ---- S5 shop groups ----

    @Test
    public void groupPostShowsCommentsAndTakesANewOne() throws Exception {
        signIn();
        // The post id and its author's member id are both passed, and the screen loads the post
        // text from the server.
        Intent intent = new Intent().putExtra("groupInforId", "1").putExtra("groupInfoMemberId", "1");
        Activity post = launch(com.normerio.cityinformations.activity.shop.NewShopGroupdetailActivity.class, intent);
        assertEquals("请问周末几点开门？", text(post, R.id.tv_contant_merchant_group));

        click(post.findViewById(R.id.my_group_deta_publish));
        // The reply box is a PopupWindow, not a dialog, so it is fetched from the application's
        // shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_popup_reply_content)).setText("十点开门");
        click(popup.getContentView().findViewById(R.id.btn_popup_reply_send));

        // Sending stores the comment under the post's id, and the post's list then has rows beyond
        // its headers.
        assertEquals("十点开门", server.table("groupComment").first("groupInforId", "1").optString("commentContent"));
        ListView comments = (ListView) post.findViewById(R.id.lv_merchant_group_data);
        assertTrue(comments.getAdapter().getCount() > comments.getHeaderViewsCount());
    }

    /** Member memberId of the seed data signed in on the device. */
    private static void signInAs(String memberId, String nickName) {
        // Unlike signIn, no phone number is set. The tests that use this only need the id and
        // nickname.
        MemberInfoBean member = new MemberInfoBean();
        member.setMemberId(memberId);
        member.setMemberType("1");
        member.setNickName(nickName);
        new MemberInfoDao(RuntimeEnvironment.getApplication()).addMemberInfo(member);
    }

    @Test
    public void browseShopsFromTypeToShopAndBookIntoTheCart() throws Exception {
        signInAs("3", "王五");
        located();
        // Setting business 1 to type 1 on its live row makes the supermarket up-type count exactly
        // 1 shop, as asserted below.
        server.table("business", "businessId").find("1").put("businessTypeId", "1");
        NewShopUpTypeActivity upTypes = launch(NewShopUpTypeActivity.class, new Intent());
        ListView upList = (ListView) upTypes.findViewById(R.id.lv_shop_up_type);
        View supermarket = row(upList, upList.getHeaderViewsCount());
        assertEquals("超市", text(supermarket, R.id.tv_up_type_name));
        assertEquals("1 家店铺", text(supermarket, R.id.tv_shop_num));

        // Each step captures the started intent and launches it, from up-type to shop type to shop
        // detail.
        click(supermarket.findViewById(R.id.layout_picture));
        NewShopTypeActivity shopsOfType = launch(NewShopTypeActivity.class, started(upTypes, NewShopTypeActivity.class));
        ListView shopList = (ListView) shopsOfType.findViewById(R.id.lv_shop_up_type);
        View shopRow = row(shopList, shopList.getHeaderViewsCount());
        assertEquals("兰山便民超市", text(shopRow, R.id.tv_shop_name));
        assertEquals("1 件商品", text(shopRow, R.id.tv_product_num));

        click(shopRow.findViewById(R.id.view_layout_shop_detail));
        NewShopDetailActivity shop = launch(NewShopDetailActivity.class, started(shopsOfType, NewShopDetailActivity.class));
        assertEquals("兰山便民超市", text(shop, R.id.tv_merchant_name));
        assertEquals("铜牌商家", text(shop, R.id.tv_merchant_class));
        assertEquals("北城新区商业街1号", text(shop, R.id.tv_address));

        // Following a shop needs a signed-in member. It changes the button text and adds a
        // memberCollection row for member 3 and shop 1.
        click(shop.findViewById(R.id.btn_follow));
        assertEquals("已收藏", text(shop, R.id.btn_follow));
        assertNotNull(server.table("memberCollection").first(c -> "3".equals(c.optString("memberId"))
                && "1".equals(c.optString("collectionInfoId"))));
        // The expected fan count is taken from the table itself, so the assertion holds whatever
        // number of collections the seed data has.
        assertEquals(String.valueOf(server.table("memberCollection").where("collectionInfoId", "1").size()),
                text(shop, R.id.tv_fan_number));

        GridView recommended = (GridView) shop.findViewById(R.id.gv_recommend_products);
        // Booking from a recommended product opens a popup. One increase raises its count to 2,
        // and confirming writes one cart row for shop 1.
        click(row(recommended, 0).findViewById(R.id.tv_book));
        View book = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(book.findViewById(R.id.btn_book_increase));
        click(book.findViewById(R.id.btn_book_confirm));
        java.util.List<ShoppingCartBean> cart = new ShoppingCartDao(shop).selectShoppingCartByShopId("1");
        assertEquals(1, cart.size());
        assertEquals("红富士苹果", cart.get(0).getProductName());
        assertEquals("2", cart.get(0).getProductNumber());

        // The cart link passes the shop name and return rate, the same extras
        // cartShowsTheShopsBookedProducts supplies by hand.
        click(shop.findViewById(R.id.layout_cart));
        Intent toCart = started(shop, ShoppingCartActivity.class);
        assertEquals("兰山便民超市", toCart.getStringExtra("shopName"));
        assertEquals("5", toCart.getStringExtra("shopReturnRate"));
    }

    @Test
    public void ordinaryShopsDoNotOpenTheirDetail() {
        located();
        // Business 1 keeps its seeded type here, and tapping the shop row starts no detail screen.
        NewShopTypeActivity shopsOfType = launch(NewShopTypeActivity.class,
                new Intent().putExtra("shopTypeUpId", "1").putExtra("shopTypeName", "超市"));
        ListView shopList = (ListView) shopsOfType.findViewById(R.id.lv_shop_up_type);
        click(row(shopList, shopList.getHeaderViewsCount()).findViewById(R.id.view_layout_shop_detail));
        org.junit.Assert.assertNull(shadowOf(shopsOfType).getNextStartedActivity());
    }

    @Test
    public void anotherOrderAfterTheSecondPageListsTheFirstPageOnly() {
        located();
        // Eleven more checked shops of type 1 are added for i = 2 to 12, twelve in all with the
        // seeded shop.
        for (int i = 2; i <= 12; i++) {
            server.table("shop", "shopId").insert(StubServer.json("shopName", "便民店" + i, "shopType", "1",
                    "cityName", "临沂市", "zoneName", "兰山区", "isChecked", "1"));
        }
        NewShopTypeActivity shopsOfType = launch(NewShopTypeActivity.class,
                new Intent().putExtra("shopTypeUpId", "1").putExtra("shopTypeName", "超市"));
        ListView shopList = (ListView) shopsOfType.findViewById(R.id.lv_shop_up_type);
        // After the first page and one load-more, all 12 shops are listed: 10 on the first page
        // and 2 on the second.
        shopsOfType.onLoadMore();
        Harness.idle();
        // The ListView wraps its adapter for headers, so the wrapped adapter gives the count of
        // shop rows alone.
        assertEquals(12, ((android.widget.HeaderViewListAdapter) shopList.getAdapter()).getWrappedAdapter().getCount());

        click(shopsOfType.findViewById(R.id.ic_sort));
        // Choosing the third sort option reloads from the first page. The list must then hold 10
        // shops, not 12 and not 22.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_list_alert_three));
        assertEquals(10, ((android.widget.HeaderViewListAdapter) shopList.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void joiningTheShopGroupAddsTheMemberAndOpensTheGroup() throws Exception {
        signInAs("3", "王五");
        NewShopDetailActivity shop = launch(NewShopDetailActivity.class, new Intent().putExtra("shopId", "1"));
        click(shop.findViewById(R.id.tv_shop_group));
        // performClick plus an explicit idle does what click does, for a view taken from the
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        Harness.idle();

        // Joining adds a groupPerson row for member 3 in group 1. The id the server gave that row
        // must be the groupPersonId passed to the group screen.
        JSONObject person = server.table("groupPerson").first(p -> "3".equals(p.optString("memberId")));
        assertEquals("1", person.optString("groupId"));
        Intent group = started(shop, NewShopGroupListActivity.class);
        assertEquals(person.optString("groupPersonId"), group.getStringExtra("groupPersonId"));
    }

    @Test
    public void collectingWithoutSigningInIsRefused() {
        // No one is signed in, so following is refused with a toast and the button keeps its text.
        NewShopDetailActivity shop = launch(NewShopDetailActivity.class, new Intent().putExtra("shopId", "1"));
        click(shop.findViewById(R.id.btn_follow));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse("已收藏".equals(text(shop, R.id.btn_follow)));
    }

    // ---- S6 rob gifts ----

    @Test
    public void robbingAGiftGivesTheMemberACoupon() throws Exception {
        signIn();
        located();
        RobGiftActivity rob = launch(RobGiftActivity.class, new Intent());
        // The scrolling line shows a winner with the middle digits of the phone number masked.
        assertEquals("恭喜 138****0002用户--获得商品券一张", text(rob, R.id.scroll_TextView));
        assertTrue(text(rob, R.id.tv_tips).endsWith("进行中..."));

        // Taps are sent as raw touch down and up events rather than performClick, so a view that
        // reacts to touch sees them.
        View xiu = rob.findViewById(R.id.xiuyixiu);
        for (int i = 0; i < 3; i++) {
            long now = android.os.SystemClock.uptimeMillis();
            android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0);
            xiu.dispatchTouchEvent(down);
            xiu.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
            Harness.idle();
            // The shadow clock moves 600 ms after each tap, so the three taps happen at different
            // times and timed work a tap scheduled can run.
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600));
        }
        Harness.idle();

        // A successful rob writes a robGift history row for member 1, and a coupon for the prize
        // that links back to that row's id.
        assertNotNull(server.table("robGiftHis").first(h -> "1".equals(h.optString("memberId"))));
        assertNotNull(server.table("virtualCoupon").first(c -> "1".equals(c.optString("memberId"))
                && "矿泉水一箱".equals(c.optString("productName")) && !c.optString("robGiftHisId").isEmpty()));
        // Stock of gift product 1 drops to 7.
        assertEquals("7", server.table("robGiftProduct").find("1").optString("productLeftNum"));
    }

    @Test
    public void robGiftScreenTellsOfANetworkErrorInWords() {
        signIn();
        located();
        // When the check for a running activity fails, the screen shows the network error string
        // as a toast.
        server.on("selectIsHaveRobGiftActivity", r -> {
            throw new IllegalStateException("stand-in down");
        });
        RobGiftActivity rob = launch(RobGiftActivity.class, new Intent());
        assertEquals(rob.getString(R.string.network_error_str), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void robGiftActivitiesAreListedAndOneIsPicked() {
        located();
        RobGiftActivitiesListActivity list = launch(RobGiftActivitiesListActivity.class, new Intent());
        ListView activities = (ListView) list.findViewById(R.id.lv_release);
        // Each row shows its activity's time span. Picking one finishes the list with result code
        // 1 and the activity id.
        assertEquals("00:00-24:00", text(row(activities, 0), R.id.search_text_name));
        clickRow(activities, 0);
        assertTrue(list.isFinishing());
        assertEquals(1, shadowOf(list).getResultCode());
        assertEquals("1", shadowOf(list).getResultIntent().getStringExtra("robGiftActivityId"));
    }

    @Test
    public void scannedCouponIsExchangedOnce() throws Exception {
        // businessId is the scanning business and qBusinessId the one the coupon names. They must
        // match for the exchange.
        Intent scan = new Intent().putExtra("businessId", "1").putExtra("qBusinessId", "1").putExtra("qRobGiftHisId", "1")
                .putExtra("qProductName", "矿泉水一箱").putExtra("qProductPic", "http://img.example/water.jpg");
        RobGiftProductExchangeResultActivity result = launch(RobGiftProductExchangeResultActivity.class, scan);
        assertEquals("矿泉水一箱", text(result, R.id.tv_product_name));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The first scan marks history row 1 as exchanged and raises product 1's exchanged count
        // to 3.
        assertEquals("1", server.table("robGiftHis").find("1").optString("isExchanged"));
        assertEquals("3", server.table("robGiftProduct").find("1").optString("exchangedNum"));

        // Scanning the same coupon again is refused as already exchanged.
        launch(RobGiftProductExchangeResultActivity.class, scan);
        assertEquals("该商品券已兑换", ShadowToast.getTextOfLatestToast());
        // new Intent(scan) copies all extras, then only qBusinessId is changed to 2, so the
        // merchant check fails.
        launch(RobGiftProductExchangeResultActivity.class, new Intent(scan).putExtra("qBusinessId", "2"));
        assertEquals("商家匹配错误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponExchangeAnsweredAfterTheScreenIsLeft() {
        Intent scan = new Intent().putExtra("businessId", "1").putExtra("qBusinessId", "1").putExtra("qRobGiftHisId", "1")
                .putExtra("qProductName", "矿泉水一箱").putExtra("qProductPic", "http://img.example/water.jpg");
        // the stand-in answers under its own lock, so the answer comes only after the screen is left
        synchronized (server) {
            // buildActivity is used instead of launch so that each lifecycle step can be run while
            // the server's monitor is held. setup runs create, start and resume.
            ActivityController<RobGiftProductExchangeResultActivity> screen =
                    Robolectric.buildActivity(RobGiftProductExchangeResultActivity.class, scan).setup();
            // Back is sent straight to onKeyDown, then the screen is paused, stopped and destroyed
            // before the lock is released.
            screen.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.pause().stop().destroy();
        }
        // After the lock is released, the pending answer arrives. Its toast still shows and the
        // row is still marked exchanged.
        Harness.idle();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.table("robGiftHis").find("1").optString("isExchanged"));
    }

    // ---- S3 my orders: the list ----

    @Test
    public void myOrdersListAndCancelABooking() throws Exception {
        signIn();
        // Order 7 is already evaluated (status 4). The seeded order 1 is listed after it as the
        // booked one.
        order(7, "4");
        MyOrderActivity orders = launch(MyOrderActivity.class, new Intent());
        ListView list = (ListView) orders.findViewById(R.id.clv_my_order);
        View evaluated = row(list, list.getHeaderViewsCount());
        assertEquals("已评价", text(evaluated, R.id.tv_order_status));
        // Evaluated orders hide the check code, and booked ones show it along with a cancel link.
        assertFalse(shown(evaluated.findViewById(R.id.tv_check_code)));
        View booked = row(list, list.getHeaderViewsCount() + 1);
        assertEquals("兰山便民超市", text(booked, R.id.tv_shop_name));
        assertEquals("已预定", text(booked, R.id.tv_order_status));
        assertEquals("取消预约", text(booked, R.id.tv_cancel_order));
        assertTrue(shown(booked.findViewById(R.id.tv_check_code)));

        // Opening a row passes the order id and its status text to the detail screen.
        click(booked.findViewById(R.id.rl_order_info));
        Intent detail = started(orders, MyOrderDetailActivity.class);
        assertEquals("1", detail.getStringExtra("orderId"));
        assertEquals("已预定", detail.getStringExtra("status"));

        // Cancelling needs no confirmation here and sets the seeded order 1 to status 3.
        click(booked.findViewById(R.id.tv_cancel_order));
        assertEquals("3", server.table("orders").find("1").optString("orderStatus"));
    }

    @Test
    public void myOrdersBackArrowLeavesTheList() {
        signIn();
        MyOrderActivity orders = launch(MyOrderActivity.class, new Intent());
        // The back arrow only finishes the screen and starts nothing else.
        click(orders.findViewById(R.id.iv_title_back));
        assertTrue(orders.isFinishing());
        assertEquals(null, shadowOf(orders).getNextStartedActivity());
    }

    // ---- S4 merchant shops ----

    @Test
    public void merchantShopListOpensTheShopWhereAProductIsLiked() throws Exception {
        signIn();
        located();
        MerchantShopActivity merchants = launch(MerchantShopActivity.class, new Intent());
        ListView list = (ListView) merchants.findViewById(R.id.merchant_shop_list);
        // Adapter positions 0 and 1 are not shop rows, so the first shop is at position 2 for both
        // the text check and the click.
        assertEquals("兰山便民超市", text(row(list, 2), R.id.tv_merchant_shop_name));
        clickRow(list, 2);
        Intent open = started(merchants, BusinessActivity.class);
        // The shop list opens BusinessActivity with the shop id.
        assertEquals("1", open.getStringExtra("shopId"));

        BusinessActivity business = launch(BusinessActivity.class, open);
        ListView goods = (ListView) business.findViewById(R.id.lv_business_shop_goods);
        // Row 0 of the business list is the shop header. Row 1 holds a GridView with the first
        // products.
        assertEquals("兰山便民超市", text(row(goods, 0), R.id.tv_item_business_head_shop_name));
        GridView firstRow = (GridView) row(goods, 1).findViewById(R.id.gv_commodity_img);
        View apple = row(firstRow, 0);
        assertEquals("红富士苹果", text(apple, R.id.item_business_commodity_name));
        // The like icon writes a productLike row for the signed-in member and product 1.
        click(apple.findViewById(R.id.item_business_commodity_zambia));
        assertNotNull(server.table("productLike").first(l -> "1".equals(l.optString("memberId")) && "1".equals(l.optString("productId"))));
    }

    @Test
    public void failedShopLoadIgnoresTheGroupIconAndRetriesIntoTheShop() {
        // The shop detail endpoint throws while the screen loads, so the screen has no shop.
        server.on("selectShopDetailByShopId", r -> {
            throw new IllegalStateException("down");
        });
        BusinessActivity business = launch(BusinessActivity.class, new Intent().putExtra("shopId", "1").putExtra("joinType", "0"));
        // Without a loaded shop, the group icon starts nothing.
        click(business.findViewById(R.id.iv_title_go_group));
        assertEquals(null, shadowOf(business).getNextStartedActivity());

        server.reset();
        // With the handler dropped by reset, the empty view's reload button loads the shop and its
        // header row appears.
        click(business.findViewById(R.id.btn_empty));
        ListView goods = (ListView) business.findViewById(R.id.lv_business_shop_goods);
        assertEquals("兰山便民超市", text(row(goods, 0), R.id.tv_item_business_head_shop_name));
    }

    @Test
    public void merchantShopsShowWithOnlyAdvertBanners() throws Exception {
        // Each banner row is edited in place, so no banner of type 1 is left for the list.
        for (JSONObject banner : server.table("shopBanner").all()) {
            banner.put("bannerType", "2");
        }
        located();
        MerchantShopActivity merchants = launch(MerchantShopActivity.class, new Intent());
        ListView list = (ListView) merchants.findViewById(R.id.merchant_shop_list);
        assertEquals("兰山便民超市", text(row(list, 2), R.id.tv_merchant_shop_name));
    }

    // a failed next page takes the dots and banners away: the banner left above the rows still turns and opens
    @Test
    public void merchantShopBannerTurnsAfterAFailedLoadMore() {
        // A second banner of type 1 gives the pager two pages to turn between.
        server.table("shopBanner", "bannerId").insert(StubServer.json("bannerPosition", "11",
                "bannerPic", "http://img.example/shop_banner2.jpg", "bannerType", "1", "isSystem", "1"));
        located();
        MerchantShopActivity merchants = launch(MerchantShopActivity.class, new Intent());
        // The handler is installed after launch, so the first page loads and only the next page
        // fails.
        server.on("selectBusinessShopList", r -> {
            throw new IllegalStateException("down");
        });
        merchants.onLoadMore();
        Harness.idle();
        ViewPager pager = (ViewPager) merchants.findViewById(R.id.viewpager_banner);
        assertTrue(shown(pager));
        // The pager still turns to page 1, and tapping a page starts the banner detail screen.
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        click(pager.getChildAt(0));
        started(merchants, SystemBannerDetailActivity.class);
    }

    @Test
    public void hotSearchWordsLeadToTheirResults() {
        MerchantShopSearchActivity search = launch(MerchantShopSearchActivity.class, new Intent());
        GridView hot = (GridView) search.findViewById(R.id.gv_hot);
        // The first hot word opens the search result with that word as the shop type.
        assertEquals("火锅", text(row(hot, 0), R.id.tv_hot));
        clickRow(hot, 0);
        assertEquals("火锅", started(search, SearchResultActivity.class).getStringExtra("shopType"));
    }

    @Test
    public void merchantEditsTheShopDetails() throws Exception {
        ShopDetailsActivity details = launch(ShopDetailsActivity.class, new Intent().putExtra("shopId", "1"));
        assertEquals("兰山便民超市", text(details, R.id.tv_shop_name));
        // The first publish tap comes before the name is edited. The second one opens a confirm
        // dialog, and its positive button saves the new name to shop 1.
        click(details.findViewById(R.id.tv_title_publish));
        ((TextView) details.findViewById(R.id.tv_shop_name)).setText("兰山便民超市二店");
        click(details.findViewById(R.id.tv_title_publish));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        Harness.idle();
        assertEquals("兰山便民超市二店", server.table("shop").find("1").optString("shopName"));
    }

    // ---- S5 shop groups: the group and its data ----

    @Test
    public void shopGroupShowsNoticeAndPostsAndLetsAMemberPost() throws Exception {
        signIn();
        // Member 1 is group person 1 of group 1. The phone and shop id are also read from the
        // intent.
        Intent intent = new Intent().putExtra("groupId", "1").putExtra("groupPersonId", "1")
                .putExtra("shopPhone", "05398888888").putExtra("shopId", "1");
        NewShopGroupListActivity group = launch(NewShopGroupListActivity.class, intent);
        ListView posts = (ListView) group.findViewById(R.id.lv_merchant_group);
        boolean found = false;
        // The notice's row position is not fixed, so every row is built and checked. Rows without
        // the notice view return null from findViewById.
        for (int i = 0; i < posts.getAdapter().getCount() && !found; i++) {
            View view = posts.getAdapter().getView(i, null, posts);
            TextView notice = (TextView) view.findViewById(R.id.tv_group_notice);
            found = notice != null && notice.getText().toString().contains("本周末全场水果八折");
        }
        assertTrue("notice shown", found);

        click(group.findViewById(R.id.btn_news_release));
        // The release button starts the posting screen. This reads the queue directly and would
        // throw a NullPointerException if nothing started.
        assertEquals(NewGroupNewsReleaseActivity.class.getName(),
                shadowOf(group).getNextStartedActivity().getComponent().getClassName());

        // Setting isWord on the member's live row mutes them, and the same button then only shows
        // a toast.
        server.table("groupPerson", "groupPersonId").find("1").put("isWord", "1");
        click(group.findViewById(R.id.btn_news_release));
        assertEquals("您已被禁言，请联系商家", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyLaterPageKeepsTheGroupPostsOpenable() throws Exception {
        signIn();
        // Nine more posts in group 1 give the list enough rows that a later page is requested.
        for (int i = 0; i < 9; i++) {
            server.table("groupInformation", "groupInforId").insert(StubServer.json("groupId", "1", "memberId", "2",
                    "textContent", "新到水果" + i, "videoUrl", "", "imgList", new JSONArray(), "createTime", "2026-12-07 08:00:00"));
        }
        Intent intent = new Intent().putExtra("groupId", "1").putExtra("groupPersonId", "1")
                .putExtra("shopPhone", "05398888888").putExtra("shopId", "1");
        NewShopGroupListActivity group = launch(NewShopGroupListActivity.class, intent);
        // The page fetched by load-more adds nothing. The first post after the headers must still
        // open the post detail screen.
        group.onLoadMore();
        Harness.idle();
        ListView posts = (ListView) group.findViewById(R.id.lv_merchant_group);
        clickRow(posts, posts.getHeaderViewsCount());
        started(group, com.normerio.cityinformations.activity.shop.NewShopGroupdetailActivity.class);
    }

    @Test
    public void leavingTheGroupRemovesTheMember() throws Exception {
        signIn();
        Intent intent = new Intent().putExtra("groupId", "1").putExtra("groupPersonId", "1").putExtra("shopId", "1");
        GroupDataActivity data = launch(GroupDataActivity.class, intent);
        // The group data screen loads the person's name from the server.
        assertEquals("李四", text(data, R.id.tv_group_data_detail_name));
        click(data.findViewById(R.id.tv_right_title));
        // Confirming the leave dialog removes member 1's groupPerson row, sets result code 11 and
        // finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        Harness.idle();
        assertEquals(null, server.table("groupPerson").first(p -> "1".equals(p.optString("memberId"))));
        assertEquals(11, shadowOf(data).getResultCode());
        assertTrue(data.isFinishing());
    }

    @Test
    public void groupDataOpensForAGuest() {
        // Without sign-in, the same screen still loads the person's name.
        GroupDataActivity data = launch(GroupDataActivity.class,
                new Intent().putExtra("groupId", "1").putExtra("groupPersonId", "1").putExtra("shopId", "1"));
        assertEquals("李四", text(data, R.id.tv_group_data_detail_name));
    }

    @Test
    public void merchantGroupPostOpensAndACommentGetsAReply() throws Exception {
        signIn();
        // A comment by member 2 on post 1, so the post's list has a row that can be answered.
        server.table("groupComment", "commentId").insert(StubServer.json("groupInforId", "1", "memberId", "2",
                "commentContent", "周末九点开门", "createTime", "2026-12-06 09:00:00"));
        Intent intent = new Intent().putExtra("groupId", "1").putExtra("groupName", "兰山便民超市会员群").putExtra("shopPhone", "05398888888");
        MerchantGroupActivity group = launch(MerchantGroupActivity.class, intent);
        ListView posts = (ListView) group.findViewById(R.id.lv_merchant_group);
        // Row 1 of the group list is post 1, which opens the data screen with its id.
        clickRow(posts, 1);
        Intent open = started(group, MerchantGroupDataActivity.class);
        assertEquals("1", open.getStringExtra("groupInforId"));

        MerchantGroupDataActivity post = launch(MerchantGroupDataActivity.class, open);
        ListView comments = (ListView) post.findViewById(R.id.lv_merchant_group_data);
        // Row 2 of the post's list is the comment, and tapping it opens the reply popup.
        clickRow(comments, 2);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_popup_reply_content)).setText("好的，谢谢");
        click(popup.findViewById(R.id.btn_popup_reply_send));
        // The reply is stored for member 1 and points back through commentId to the comment
        // inserted above.
        JSONObject reply = server.table("groupReply").first(r -> "1".equals(r.optString("memberId")));
        assertEquals("好的，谢谢", reply.optString("replyContent"));
        assertEquals("周末九点开门", server.table("groupComment").find(reply.optString("commentId")).optString("commentContent"));
    }

    @Test
    public void videoPostAndGroupInfoShowFromTheStandIn() throws Exception {
        signIn();
        JSONObject video = server.table("groupInformation", "groupInforId").insert(StubServer.json("groupId", "1", "memberId", "2",
                "textContent", "新到一批水果", "videoUrl", "http://upload.example/files/9/fruit.mp4", "imgList", new JSONArray(),
                "createTime", "2026-12-07 08:00:00"));
        // The video post's id comes from the server at insert time and is passed on unchanged.
        Intent intent = new Intent().putExtra("groupInforId", video.optString("groupInforId")).putExtra("groupInfoMemberId", "2");
        Activity post = launch(NewShopGroupVideodetailActivity.class, intent);
        ListView list = (ListView) post.findViewById(R.id.lv_merchant_group_data);
        // Row 1 of the list holds the post's text, just after the header.
        View head = row(list, 1);
        assertEquals("新到一批水果", text(head, R.id.tv_contant_merchant_group));

        NewShopGroupInfoActivity info = launch(NewShopGroupInfoActivity.class, new Intent().putExtra("groupId", "1"));
        // The group info screen shows the member count and the shop type of group 1.
        assertEquals("2", text(info, R.id.group_data_person));
        assertEquals("超市", text(info, R.id.group_data_type));
    }

    @Test
    public void videoPostListScrollsWhileItsCommentsRefresh() throws Exception {
        JSONObject video = server.table("groupInformation", "groupInforId").insert(StubServer.json("groupId", "1", "memberId", "2",
                "textContent", "新到一批水果", "videoUrl", "http://upload.example/files/9/fruit.mp4", "imgList", new JSONArray(),
                "createTime", "2026-12-07 08:00:00"));
        // One comment on the video post gives the list a fixed row count to compare against.
        server.table("groupComment", "commentId").insert(StubServer.json("groupInforId", video.optString("groupInforId"),
                "memberId", "2", "commentContent", "几点开门", "createTime", "2026-12-07 09:00:00"));
        NewShopGroupVideodetailActivity post = launch(NewShopGroupVideodetailActivity.class,
                new Intent().putExtra("groupInforId", video.optString("groupInforId")).putExtra("groupInfoMemberId", "2"));
        ListView list = (ListView) post.findViewById(R.id.lv_merchant_group_data);
        int shown = list.getAdapter().getCount();
        // The list is scrolled while the refresh is still pending. Once idle, the row count must
        // match the count before the refresh.
        post.onRefresh();
        list.scrollListBy(list.getHeight());
        Harness.idle();
        assertEquals(shown, list.getAdapter().getCount());
    }

    /** Plays the post's video and pauses it; playback fails, the retry plays to its end; play then plays the video again. */
    private void playAfterAnErrorWhilePaused(Class<? extends Activity> screen, String url) throws Exception {
        // Registers a 60 second clip with no preparation delay for the URL, so the player is ready
        // at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer the screen creates: index 0 is the first player and index 1
        // the one created after the error.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(mediaPlayer));
        JSONObject video = server.table("groupInformation", "groupInforId").insert(StubServer.json("groupId", "1", "memberId", "2",
                "textContent", "店内实拍", "videoUrl", url, "imgList", new JSONArray(), "createTime", "2026-12-08 08:00:00"));
        Activity post = launch(screen, new Intent().putExtra("groupInforId", video.optString("groupInforId")).putExtra("groupInfoMemberId", "2"));
        // The first tap plays and the second pauses.
        click(post.findViewById(R.id.iv_play));
        click(post.findViewById(R.id.iv_play));
        // The error on the paused player makes the screen create a second player, which is then
        // run to its end.
        shadowOf(players.get(0)).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        Harness.idle();
        shadowOf(players.get(1)).invokeCompletionListener();
        click(post.findViewById(R.id.iv_play));
        // After that, play must leave the newest player playing.
        assertTrue(screen.getSimpleName(), players.get(players.size() - 1).isPlaying());
    }

    // S5 group video posts: after a playback error while paused, play starts the video again
    @Test
    public void pausedGroupVideoPlaysAgainAfterAPlaybackError() throws Exception {
        signIn();
        // Both video screens go through the same sequence. The second call replaces the create
        // listener with a fresh list.
        playAfterAnErrorWhilePaused(MerchantGroupVideoActivity.class, "http://upload.example/files/9/shop.mp4");
        playAfterAnErrorWhilePaused(NewShopGroupVideodetailActivity.class, "http://upload.example/files/9/fruit.mp4");
    }

    @Test
    public void failedCategoryRequestOffersAReload() {
        // The category endpoint throws, so the screen shows its empty view with the network error
        // text and a reload button.
        server.on("selectShopType", r -> {
            throw new IllegalStateException("down");
        });
        ShopCategoryActivity category = launch(ShopCategoryActivity.class, new Intent());
        assertEquals(category.getString(R.string.network_error), text(category, R.id.tv_empty));
        assertEquals(View.VISIBLE, category.findViewById(R.id.btn_empty).getVisibility());

        server.reset();
        // Reload works once reset drops the failing handler. Tapping row 1 then shows the next
        // level, whose first entry is 火锅.
        click(category.findViewById(R.id.btn_empty));
        ListView types = (ListView) category.findViewById(R.id.lv_shop_category);
        assertEquals("超市", text(row(types, 0), R.id.search_text_name));
        clickRow(types, 1);
        assertEquals("火锅", text(row(types, 0), R.id.search_text_name));
        // Picking that entry finishes the screen with result code 1 and category id 3.
        clickRow(types, 0);
        assertEquals(1, shadowOf(category).getResultCode());
        assertEquals("3", shadowOf(category).getResultIntent().getStringExtra("categoryId"));
    }

    @Test
    public void merchantGroupVideoPostOpensThePlayerScreen() throws Exception {
        signIn();
        JSONObject video = server.table("groupInformation", "groupInforId").insert(StubServer.json("groupId", "1", "memberId", "2",
                "textContent", "店内实拍", "videoUrl", "http://upload.example/files/9/shop.mp4", "imgList", new JSONArray(),
                "createTime", "2026-12-08 08:00:00"));
        Intent intent = new Intent().putExtra("groupId", "1").putExtra("groupName", "兰山便民超市会员群").putExtra("shopPhone", "05398888888");
        MerchantGroupActivity group = launch(MerchantGroupActivity.class, intent);
        // With the video post added, row 1 is that post. Video posts open the video screen with
        // their own id.
        clickRow((ListView) group.findViewById(R.id.lv_merchant_group), 1);
        Intent open = started(group, MerchantGroupVideoActivity.class);
        assertEquals(video.optString("groupInforId"), open.getStringExtra("groupInforId"));
        MerchantGroupVideoActivity post = launch(MerchantGroupVideoActivity.class, open);
        ListView list = (ListView) post.findViewById(R.id.lv_merchant_group_data);
        // The video screen shows the post's text in row 1, just after the header.
        assertEquals("店内实拍", text(row(list, 1), R.id.tv_contant_merchant_group));
    }
}
