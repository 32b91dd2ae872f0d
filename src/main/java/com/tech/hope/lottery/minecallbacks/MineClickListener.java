/*
 * Routes every click on the mine screen to a screen or a fragment action, branching only on the
 * clicked view's id. Most branches share one pattern: a logged-out user goes to LoginActivity, and
 * a user of type 3 gets the trialNoPermissionMsg toast and nothing else. Some branches also need
 * values the fragment set earlier and show reloadFailedMsg while those are null. Every value is
 * read from the fragment's fields at click time, so they must be filled before the views become
 * clickable.
 */
package com.tech.hope.lottery.minecallbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import app.util.Constants;
import com.tech.hope.lottery.firstpage.luckymoney.LuckyMoneyRecordActivity;
import com.tech.hope.lottery.mine.accountTransaction.AccountTransactionActivity;
import com.tech.hope.lottery.mine.activitycenter.ActivityCenterActivity;
import com.tech.hope.lottery.mine.agent.AgentSystemActivity;
import com.tech.hope.lottery.mine.buyingplan.BuyingPlanActivity;
import com.tech.hope.lottery.mine.creditline.CreditManagerActivity;
import com.tech.hope.lottery.mine.creditline.LargerPosterActivity;
import com.tech.hope.lottery.mine.domain.ParkeDomainActivity;
import com.tech.hope.lottery.mine.level.MemberLevelActivity;
import com.tech.hope.lottery.mine.login.LoginActivity;
import com.tech.hope.lottery.mine.login.RegisterActivity;
import com.tech.hope.lottery.mine.luckybet.LuckyBetActivity;
import com.tech.hope.lottery.mine.message.MessageCenterActivity;
import com.tech.hope.lottery.mine.profit.ProfitTodayActivity;
import com.tech.hope.lottery.mine.rebate.SelfRebateActivity;
import com.tech.hope.lottery.mine.recording.AccountRecordingActivity;
import com.tech.hope.lottery.mine.recording.AppendRecordingActivity;
import com.tech.hope.lottery.mine.recording.BettingRecordingActivity;
import com.tech.hope.lottery.mine.recording.RechargeRecordingActivity;
import com.tech.hope.lottery.mine.recording.WithdrawRecordingActivity;
import com.tech.hope.lottery.mine.setting.SettingActivity;
import com.tech.hope.lottery.mine.share.ShareActivity;
import com.tech.hope.lottery.mine.withdraw.WithdrawActivity;
import com.tech.hope.lottery.mine.withdraw.WithdrawBindCardActivity;
import com.tech.hope.recharge.RechargeActivity;
import com.tech.hope.yeb.YueBaoActivity;
import com.tech.jingcai.lottery.R;

/**
 * One instance can serve all these views, since it keeps only the fragment and picks the action
 * from the view id.
 */
class MineClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MineClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Three ids share one branch: a logged-in user goes to settings, anyone else to login.
            case R.id.fragment_mine_login:
            case R.id.fragment_mine_top_layout:
            case R.id.fragment_mine_logo:
                if (fragment.userManager.isLoggedIn()) {
                    fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            // Settings opens with no login check, unlike the top area above.
            case R.id.fragment_mine_toolbar_setting:
            case R.id.fragment_mine_setting:
                fragment.startActivity(new Intent(fragment.getActivity(), SettingActivity.class));
                break;
            // Account details, messages, the record screens, agent system and chases use only the
            // login guard: logged in opens the screen, otherwise login.
            case R.id.fragment_mine_account_details:  //账户详情
                if (fragment.userManager.isLoggedIn()) {
                    fragment.startActivity(new Intent(fragment.getActivity(), AccountRecordingActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            // Register and free trial need no login; the trial request itself is made by the
            // fragment's tryRegister.
            case R.id.fragment_mine_register:    //注册
                fragment.startActivity(new Intent(fragment.getActivity(), RegisterActivity.class));
                break;
            case R.id.fragment_mine_freetry:   //免费试玩
                fragment.tryRegister();
                break;
            // Yue bao: after the login and type 3 checks, the read flag is set once before the
            // screen opens.
            case R.id.fragment_mine_yue_bao:
                if (fragment.userManager.isLoggedIn()) {
                    // A user of type 3 is refused with a toast; this break leaves the whole case,
                    // so no activity starts. The same check recurs in the branches below.
                    if (fragment.userManager.getUserType() == 3) {
                        Toast.makeText(fragment.getActivity(), Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The first visit stores yeb_read as true in the config preferences and
                    // mirrors it in yueBaoRead, so later clicks skip the write; apply saves in the
                    // background.
                    if (!fragment.yueBaoRead) {
                        SharedPreferences.Editor editor = fragment.getContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("yeb_read", true);
                        editor.apply();
                        fragment.yueBaoRead = true;
                    }
                    // The screen opens whether or not the flag was just written.
                    fragment.startActivity(new Intent(fragment.getActivity(), YueBaoActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fragment_mine_message:   //信息
                if (fragment.userManager.isLoggedIn()) {
                    fragment.startActivity(new Intent(fragment.getActivity(), MessageCenterActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fragment_mine_activity_center:    //活动中心
                if (fragment.userManager.isLoggedIn()) {
                    if (fragment.userManager.getUserType() == 3) {
                        Toast.makeText(fragment.getActivity(), Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Intent intent = new Intent(fragment.getActivity(), ActivityCenterActivity.class);
                    // String.valueOf makes the extra a String named unread, whatever loginState
                    // holds.
                    intent.putExtra("unread", String.valueOf(fragment.loginState));
                    fragment.startActivity(intent);
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            // Refresh needs no login: it spins the refresh view and asks the fragment for a new
            // balance.
            case R.id.fragment_mine_refresh:   //刷新
                // The rotation is loaded fresh on each click and started on fragment.refresh
                // before the balance call.
                Animation rotate = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.loading_rotate_anim);
                fragment.refresh.startAnimation(rotate);
                fragment.fetchBalance();
                break;
            case R.id.fragment_mine_recharge_recording:   //充值记录
                if (fragment.userManager.isLoggedIn()) {
                    fragment.startActivity(new Intent(fragment.getActivity(), RechargeRecordingActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fragment_mine_withdraw_recording:   //提现记录
                if (fragment.userManager.isLoggedIn()) {
                    fragment.startActivity(new Intent(fragment.getActivity(), WithdrawRecordingActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }

                break;
            case R.id.fragment_mine_bet_recording:   // 投注记录
                if (fragment.userManager.isLoggedIn()) {
                    fragment.startActivity(new Intent(fragment.getActivity(), BettingRecordingActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            // Opens without a login check, using getContext rather than getActivity as the
            // intent's context.
            case R.id.fragment_mine_parked_domain:  //停车域名
                fragment.startActivity(new Intent(fragment.getContext(),ParkeDomainActivity.class));
                break;
            // Both level ids lead here; after the login and type 3 checks, seven fragment values
            // travel as extras to MemberLevelActivity.
            case R.id.fragment_mine_mylevel_layout:
            case R.id.fragment_mine_my_level:
                if (fragment.userManager.isLoggedIn()) {
                    if (fragment.userManager.getUserType() == 3) {
                        Toast.makeText(fragment.getActivity(), Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Each extra key is paired with a differently named field, isNeedScore with
                    // selectedRadio, currentScore with unreadMessages and so on; the key strings
                    // identify the values, so keep each pair when editing.
                    Intent intent = new Intent(fragment.getActivity(), MemberLevelActivity.class);
                    intent.putExtra("isNeedScore", fragment.selectedRadio);
                    intent.putExtra("currentScore", fragment.unreadMessages);
                    intent.putExtra("nextLevelDownScore", fragment.unreadActivity);
                    intent.putExtra("level", fragment.unreadCount);
                    intent.putExtra("gift", fragment.balanceText);
                    intent.putExtra("week", fragment.winningsText);
                    intent.putExtra("month", fragment.profitText);
                    fragment.startActivity(intent);
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fragment_mine_instant_recharge:
                if (fragment.userManager.isLoggedIn()) {
                    // While placeholderText is null this branch only shows reloadFailedMsg; once
                    // it is set, recharge opens through RechargeActivity.newIntent with the
                    // argument "3".
                    if (fragment.placeholderText == null) {
                        Toast.makeText(fragment.getActivity(), Constants.reloadFailedMsg, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    fragment.startActivity(RechargeActivity.newIntent(fragment.getContext(), "3"));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            // Share, and further down account transaction and buying plan, open with no login
            // check.
            case R.id.fragment_mine_share:    //按钮分享
                fragment.startActivity(new Intent(fragment.getActivity(), ShareActivity.class));
                break;
            // Lucky bet, lucky money, rebate and today's profit share the full guard: login first,
            // then the type 3 refusal, then the screen.
            case R.id.fragment_mine_luckybet:
                if (fragment.userManager.isLoggedIn()) {
                    if (fragment.userManager.getUserType() == 3) {
                        Toast.makeText(fragment.getActivity(), Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    fragment.startActivity(new Intent(fragment.getActivity(), LuckyBetActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fragment_mine_luckymoney:
                if (fragment.userManager.isLoggedIn()) {
                    if (fragment.userManager.getUserType() == 3) {
                        Toast.makeText(fragment.getActivity(), Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    fragment.startActivity(new Intent(fragment.getActivity(), LuckyMoneyRecordActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fragment_mine_account_transaction:
                fragment.startActivity(new Intent(fragment.getActivity(), AccountTransactionActivity.class));
                break;
            case R.id.fragment_mine_rebate:
                if(fragment.userManager.isLoggedIn()){
                    if(fragment.userManager.getUserType()==3){
                        Toast.makeText(fragment.getActivity(), Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    fragment.startActivity(new Intent(fragment.getActivity(), SelfRebateActivity.class));
                }else{
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            // Unlike instant recharge, this opens RechargeActivity with a plain intent and does
            // not wait on placeholderText, but it still refuses type 3 users.
            case R.id.fragment_mine_recharge_layout:  //充值
                if(fragment.userManager.isLoggedIn()){
                    if(fragment.userManager.getUserType()==3){
                        Toast.makeText(fragment.getActivity(), Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    fragment.startActivity(new Intent(fragment.getActivity(), RechargeActivity.class));
                }else{
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fragment_mine_withdraw_layout:   //提现
                // Withdraw checks login and type 3 before looking at the pay value.
                if(fragment.userManager.isLoggedIn()){
                    if(fragment.userManager.getUserType()==3){
                        Toast.makeText(fragment.getActivity(), Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Only a pay value of exactly "0" leads to card binding; any other value opens
                    // the withdraw screen directly.
                    if(fragment.userManager.getPay().equals("0")){
                        fragment.startActivity(new Intent(fragment.getActivity(), WithdrawBindCardActivity.class));
                    }else{
                        fragment.startActivity(new Intent(fragment.getActivity(), WithdrawActivity.class));
                    }
                }else{
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fragment_mine_apply_agent:  //申请代理
                if(fragment.userManager.isLoggedIn()){
                    // The fragment's requestAgentStatus decides what follows for a logged-in user;
                    // this branch starts no activity itself.
                    fragment.requestAgentStatus();
                }else{
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fragment_mine_buying_plan:   //购彩方案
                fragment.startActivity(new Intent(fragment.getActivity(), BuyingPlanActivity.class));
                break;
            case R.id.fragment_mine_agent_system:
                if(fragment.userManager.isLoggedIn()){
                    fragment.startActivity(new Intent(fragment.getActivity(), AgentSystemActivity.class));
                }else{
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fragment_mine_mychase:
                if (fragment.userManager.isLoggedIn()) {
                    fragment.startActivity(new Intent(fragment.getActivity(), AppendRecordingActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            // Customer service and the exit entry below are handed to the fragment without a login
            // check.
            case R.id.fragment_mine_custom_server:
                fragment.onCustomServerClick();
                break;
            case R.id.fragment_mine_today_profit:  //今日损益
                if (fragment.userManager.isLoggedIn()) {
                    if (fragment.userManager.getUserType() == 3) {
                        Toast.makeText(fragment.getActivity(), Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    fragment.startActivity(new Intent(fragment.getActivity(), ProfitTodayActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fragment_mine_regression:
                fragment.showExitDialog();
                break;
            case R.id.fragment_mine_credit_manager:
            // Guards run in order: login, then user type 3, then a null totalCreditAmount, which
            // only shows reloadFailedMsg.
            case R.id.fragment_mine_credit_line_layout:
                if (fragment.userManager.isLoggedIn()) {
                    if (fragment.userManager.getUserType() == 3){
                        Toast.makeText(fragment.getActivity(), Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (fragment.totalCreditAmount==null){
                        Toast.makeText(fragment.getActivity(),Constants.reloadFailedMsg,Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // A total of exactly "0" opens the poster screen for a result, any other value
                    // the credit manager; both get the same six extras, so a change to one list
                    // belongs in the other too.
                    if (fragment.totalCreditAmount.equals("0")) {
                        // The extras are apply_status, borrow_credit, level, gift, week and month,
                        // filled from initialTab, extraText4, unreadCount, extraText, extraText2
                        // and extraText3; level reuses unreadCount as the member level branch
                        // does.
                        Intent intent = new Intent(fragment.getActivity(), LargerPosterActivity.class);
                        intent.putExtra("apply_status", fragment.initialTab);
                        intent.putExtra("borrow_credit", fragment.extraText4);
                        intent.putExtra("level", fragment.unreadCount);
                        intent.putExtra("gift", fragment.extraText);
                        intent.putExtra("week", fragment.extraText2);
                        intent.putExtra("month", fragment.extraText3);
                        // The fragment receives this screen's result under request code 31.
                        fragment.startActivityForResult(intent, 31);
                    } else {
                        Intent intent = new Intent(fragment.getActivity(), CreditManagerActivity.class);
                        intent.putExtra("apply_status", fragment.initialTab);
                        intent.putExtra("borrow_credit", fragment.extraText4);
                        intent.putExtra("level", fragment.unreadCount);
                        intent.putExtra("gift", fragment.extraText);
                        intent.putExtra("week", fragment.extraText2);
                        intent.putExtra("month", fragment.extraText3);
                        // Opened with startActivity, so unlike the poster screen no result comes
                        // back to the fragment.
                        fragment.startActivity(intent);
                    }
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            case R.id.fragment_mine_sign_board:  //签到
                // No sign request is sent while fragment.isLoading is true, so taps in that time
                // are dropped.
                if(!fragment.isLoading)fragment.requestSignTask();
                break;
            // Ids not listed above do nothing.
            default:
                break;
        }
    }
}
