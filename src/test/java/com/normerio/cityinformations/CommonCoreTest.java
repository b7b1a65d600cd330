/*
 * Robolectric tests of the shared app plumbing: the area a screen reads from the stubbed device
 * location or from a stored switched area, the signed-in member row that gives the member id, the
 * cart table filtered by shop, and the plan-choosing popup with its count buttons and price total.
 * Every test starts from Harness.start(), which runs before each one. Screens are built through
 * startScreen so that work posted to the main looper has run before anything is asserted.
 */
package com.normerio.cityinformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.normerio.cityinformations.base.BaseActivity;
import com.normerio.cityinformations.bean.ItemPrice;
import com.normerio.cityinformations.bean.LocationAreaBean;
import com.normerio.cityinformations.bean.MemberInfoBean;
import com.normerio.cityinformations.bean.NewShopGradeTypeBean;
import com.normerio.cityinformations.bean.ShoppingCartBean;
import com.normerio.cityinformations.db.MemberInfoDao;
import com.normerio.cityinformations.db.ShoppingCartDao;
import com.normerio.cityinformations.shared.SharedHelper;
import com.normerio.cityinformations.testutil.Harness;
import com.normerio.cityinformations.view.SelectPlanPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Part common: the located and switched area, the signed-in member, the cart table and the plan
 * chooser of the shop grades.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonCoreTest {

    /** A screen on BaseActivity, as every screen of the app is. */
    public static class AreaActivity extends BaseActivity {
        /**
         * Exposes the protected area lookup so the tests can check which source won.
         */
        LocationAreaBean area() {
            return getLocationArea();
        }

        /**
         * Exposes the protected member id lookup, which follows the stored member row.
         */
        String memberId() {
            return getMemberId();
        }
    }

    @Before
    public void setUp() {
        Harness.start();
    }

    /**
     * Builds the screen up to resumed, then drains the main looper so that results delivered
     * later, such as the location fix and its toast, are in place before the caller asserts.
     */
    private AreaActivity startScreen() {
        AreaActivity activity = Robolectric.buildActivity(AreaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void locatedAreaUntilBothSwitchedCityAndZoneAreStored() {
        AreaActivity activity = startScreen();

        // With nothing switched, city, zone and coordinates all come from the stubbed fix.
        LocationAreaBean area = activity.area();
        assertEquals("临沂市", area.getCityName());
        assertEquals("兰山区", area.getZoneName());
        assertEquals("35.104672", area.getUserLatitude());
        assertEquals("118.356448", area.getUserLongitude());

        SharedHelper sharedHelper = new SharedHelper(activity);
        // A switch with an empty zone does not take effect, so the located city still wins.
        sharedHelper.switchAreaSave("济南市", "");
        assertEquals("临沂市", activity.area().getCityName());

        sharedHelper.switchAreaSave("济南市", "历下区");
        area = activity.area();
        assertEquals("济南市", area.getCityName());
        assertEquals("历下区", area.getZoneName());
        // The coordinates stay those of the device.
        assertEquals("118.356448", area.getUserLongitude());
    }

    @Test
    public void noFixShowsTheLocationErrorAndStoresNoArea() {
        // clearProperty returns the old value, so it can be put back after the screen is built.
        String latitude = System.clearProperty("stub.location.latitude");
        AreaActivity activity;
        try {
            activity = startScreen();
        } finally {
            // Restoring in finally keeps the stub in place for later tests even if building the
            // screen throws.
            System.setProperty("stub.location.latitude", latitude);
        }

        assertEquals(activity.getString(R.string.location_error_str),
                ShadowToast.getTextOfLatestToast());
        LocationAreaBean area = activity.area();
        // With no fix the city reads as an empty string, not null, while the coordinates stay
        // null.
        assertEquals("", area.getCityName());
        assertNull(area.getUserLatitude());
    }

    @Test
    public void signedInMemberIsStoredReadAndCleared() {
        MemberInfoDao dao = new MemberInfoDao(RuntimeEnvironment.getApplication());
        AreaActivity activity = startScreen();
        // No member row is stored yet, so the id reads as an empty string.
        assertEquals("", activity.memberId());

        MemberInfoBean member = new MemberInfoBean();
        member.setMemberId("7");
        member.setMobilePhone("13800000001");
        member.setMemberType("1");
        member.setNickName("小王");
        member.setCityName("临沂市");
        dao.addMemberInfo(member);

        MemberInfoBean stored = dao.selectByMemberInfo();
        assertEquals("13800000001", stored.getMobilePhone());
        assertEquals("小王", stored.getNickName());
        assertEquals("临沂市", stored.getCityName());
        // The member is found only when both the id and the phone match the stored row.
        assertEquals(true, dao.selectMemberExist("7", "13800000001"));
        assertEquals("7", activity.memberId());

        // A profile edit writes only the fields it fills in.
        MemberInfoBean edit = new MemberInfoBean();
        edit.setMemberId("7");
        edit.setSex("男");
        edit.setNickName("");
        dao.updateMemberInfo(edit);
        stored = dao.selectByMemberInfo();
        assertEquals("男", stored.getSex());
        // The empty nickname in the edit left the stored one unchanged.
        assertEquals("小王", stored.getNickName());

        dao.deleteMemberInfo();
        assertNull(dao.selectByMemberInfo());
        // Once the row is deleted, the id falls back to an empty string.
        assertEquals("", activity.memberId());
    }

    @Test
    public void cartListsTheProductsOfOneShop() {
        ShoppingCartDao dao = new ShoppingCartDao(RuntimeEnvironment.getApplication());
        dao.insertShoppingCart(cartItem("p1", "s1", "苹果", "5.50", "2"));
        dao.insertShoppingCart(cartItem("p2", "s2", "香蕉", "3.00", "1"));
        dao.insertShoppingCart(cartItem("p3", "s1", "橙子", "4.00", "3"));

        // Only the two rows with shop id "s1" come back; row order is not relied upon.
        List<ShoppingCartBean> items = dao.selectShoppingCartByShopId("s1");
        assertEquals(2, items.size());
        // Picks the "p1" row whichever position it landed in.
        ShoppingCartBean first = items.get(0).getProductId().equals("p1") ? items.get(0) : items.get(1);
        assertEquals("苹果", first.getProductName());
        assertEquals("5.50", first.getProductPrice());
        assertEquals("2", first.getProductNumber());
    }

    @Test
    public void planPopupCountsOneToThreeAndPerHeadPlansHaveNoCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewShopGradeTypeBean grade = new NewShopGradeTypeBean();
        grade.setTypeId("2");
        grade.setItemList(Arrays.asList(plan("i1", "1", "12.5"), plan("i2", "2", "30")));
        // A one-slot array lets the anonymous callback hand its result back, since it can only
        // read final locals.
        final ItemPrice[] chosen = new ItemPrice[1];
        SelectPlanPopup popup = new SelectPlanPopup(activity, grade,
                new SelectPlanPopup.CallBackNumber() {
                    @Override
                    public void executeResult(int count, String typeId, ItemPrice itemPrice) {
                        chosen[0] = itemPrice;
                    }
                });
        View view = popup.getContentView();
        TextView total = (TextView) view.findViewById(R.id.tv_total_price);
        TextView count = (TextView) view.findViewById(R.id.et_count);
        ImageButton plus = (ImageButton) view.findViewById(R.id.i_btn_plus);
        // Count 1 shows the plan's raw price string, without two decimals.
        assertEquals("￥12.5", total.getText().toString());

        // Starting from 1, three taps stop at the cap of 3 rather than reaching 4.
        for (int i = 0; i < 3; i++) {
            plus.performClick();
        }
        assertEquals("3", count.getText().toString());
        // 3 × 12.5 = 37.50, now formatted with two decimals; one tap on reduce gives 2 × 12.5 =
        // 25.00.
        assertEquals("￥37.50", total.getText().toString());
        view.findViewById(R.id.i_btn_reduce).performClick();
        assertEquals("￥25.00", total.getText().toString());

        ListView plans = (ListView) view.findViewById(R.id.lv_price_str);
        // Clicks row 1, the plan with unit "2", passing its own row view, position 1 and id 1.
        plans.performItemClick(plans.getAdapter().getView(1, null, plans), 1, 1);
        // For that plan the plus button is disabled and the total shows the raw price, "￥30".
        assertFalse(plus.isEnabled());
        assertEquals("￥30", total.getText().toString());
        view.findViewById(R.id.btn_confirm).performClick();
        // Confirm hands the callback the plan chosen last, not the first one.
        assertEquals("i2", chosen[0].getBusTypeItemId());
    }

    @Test
    public void planPopupConfirmsOneWhenTheCountIsCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewShopGradeTypeBean grade = new NewShopGradeTypeBean();
        grade.setTypeId("2");
        grade.setItemList(Arrays.asList(plan("i1", "1", "12.5")));
        final int[] chosen = new int[1];
        SelectPlanPopup popup = new SelectPlanPopup(activity, grade,
                new SelectPlanPopup.CallBackNumber() {
                    @Override
                    public void executeResult(int count, String typeId, ItemPrice itemPrice) {
                        chosen[0] = count;
                    }
                });
        View view = popup.getContentView();
        ((TextView) view.findViewById(R.id.et_count)).setText("");
        view.findViewById(R.id.btn_confirm).performClick();
        // An empty count is confirmed as 1.
        assertEquals(1, chosen[0]);
    }

    /**
     * Builds a plan whose display string is the price followed by "元".
     */
    private static ItemPrice plan(String id, String unit, String price) {
        ItemPrice plan = new ItemPrice();
        plan.setBusTypeItemId(id);
        plan.setUnit(unit);
        plan.setPrice(price);
        plan.setPriceStr(price + "元");
        return plan;
    }

    /**
     * Builds a cart row; prices and counts are kept as strings, just as the DAO returns them.
     */
    private static ShoppingCartBean cartItem(String productId, String shopId, String name,
            String price, String number) {
        ShoppingCartBean item = new ShoppingCartBean();
        item.setProductId(productId);
        item.setShopId(shopId);
        item.setProductName(name);
        item.setProductPrice(price);
        item.setProductNumber(number);
        return item;
    }
}
