/*
 * Gson fills this from a JSON object whose lottery totals sit under numeric keys. Each typeAmountN
 * field carries SerializedName with its key, plus a getter named for its meaning. The game_ fields
 * and pal match by their own names. No field takes key 6, so Gson ignores any value sent under it.
 */
package com.tech.hope.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Agent report totals. The server keys the lottery amounts by account group id: 1 bets,
 * 2 deposits, 3 winnings, 4 withdrawals, 5 gifts, 7 commission, 8 rebate; pal is the profit.
 */
public class ReportSummary {

	/**
	 * For example, {"1":"100.00"} puts "100.00" into typeAmount1, and getLotteryBetting returns
	 * that string.
	 */
	@SerializedName("1")
	private String typeAmount1;
	@SerializedName("2")
	private String typeAmount2;
	@SerializedName("3")
	private String typeAmount3;
	@SerializedName("4")
	private String typeAmount4;
	@SerializedName("5")
	private String typeAmount5;
	@SerializedName("7")
	private String typeAmount7;
	@SerializedName("8")
	private String typeAmount8;
	/**
	 * game_allbet is all game betting and game_bet the effective part; getGameBetting and
	 * getGameEffectiveBetting return them.
	 */
	private String game_allbet;
	private String game_bet;
	private String game_win;
	private String game_commission;
	private String game_rebate;
	private String pal;

	public void setTypeAmount1(String typeAmount1) {
		this.typeAmount1 = typeAmount1;
	}

	public String getLotteryBetting() {
		return typeAmount1;
	}

	public void setTypeAmount2(String typeAmount2) {
		this.typeAmount2 = typeAmount2;
	}

	public String getTotalDeposit() {
		return typeAmount2;
	}

	public void setTypeAmount3(String typeAmount3) {
		this.typeAmount3 = typeAmount3;
	}

	public String getLotteryWinning() {
		return typeAmount3;
	}

	public void setTypeAmount4(String typeAmount4) {
		this.typeAmount4 = typeAmount4;
	}

	public String getTotalWithdrawal() {
		return typeAmount4;
	}

	public void setTypeAmount5(String typeAmount5) {
		this.typeAmount5 = typeAmount5;
	}

	public String getGiftMoney() {
		return typeAmount5;
	}

	public void setTypeAmount7(String typeAmount7) {
		this.typeAmount7 = typeAmount7;
	}

	public String getLotteryCommission() {
		return typeAmount7;
	}

	public void setTypeAmount8(String typeAmount8) {
		this.typeAmount8 = typeAmount8;
	}

	public String getLotteryRebate() {
		return typeAmount8;
	}

	public void setGameAllBet(String gameAllBet) {
		this.game_allbet = gameAllBet;
	}

	public String getGameBetting() {
		return game_allbet;
	}

	public void setGameBet(String gameBet) {
		this.game_bet = gameBet;
	}

	public String getGameEffectiveBetting() {
		return game_bet;
	}

	public void setGameWin(String gameWin) {
		this.game_win = gameWin;
	}

	public String getGameWinning() {
		return game_win;
	}

	public void setGameCommission(String gameCommission) {
		this.game_commission = gameCommission;
	}

	public String getGameCommission() {
		return game_commission;
	}

	public void setGameRebate(String gameRebate) {
		this.game_rebate = gameRebate;
	}

	public String getGameRebate() {
		return game_rebate;
	}

	public void setPal(String pal) {
		this.pal = pal;
	}

	/**
	 * The profit is returned as text, exactly as received. It is not computed here from the other
	 * totals.
	 */
	public String getProfitAmount() {
		return pal;
	}

}
