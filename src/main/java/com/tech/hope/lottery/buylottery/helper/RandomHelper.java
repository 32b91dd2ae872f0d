/*
 * Generates random machine-pick lottery selections as bet strings for three play families. In
 * classic mode one item is drawn from a list of odds groups. In SSC-style position games each
 * string holds the '|'-separated candidates for one position. LHC/BJ28 picks are drawn from a flat
 * odds list. Callers either store inputs with the params methods and later call
 * getRandomForBetting, or call a randomFor method directly, which stores its valid inputs in the
 * same fields so a later getRandomForBetting repeats that play; optional index containers passed
 * in are cleared and refilled with the chosen indices.
 */
package com.tech.hope.lottery.buylottery.helper;

import android.text.TextUtils;

import app.util.Logger;
import app.util.NumberUtils;
import com.tech.hope.bean.BuylotteryOddsInfoForLHC;
import com.tech.hope.lottery.commen.AppPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;

/**
 * Holds the last inputs given for each play family; mRandomTypeOfOffical is shared by the SSC and
 * LHC/BJ28 paths, so whichever of those was set last decides the play type for both.
 */
public class RandomHelper implements Serializable {
	private String TAG = RandomHelper.class.getSimpleName();
	/**
	 * Groups of odds items for classic mode; getOddsForClassic reads this field rather than its
	 * arguments, so it must be set before that runs.
	 */
	private ArrayList<ArrayList<BuylotteryOddsInfoForLHC>> mOddsListOfClassic;
	/**
	 * Flat odds list for LHC/BJ28; getOddsForLHCOrBJ28 indexes into it by position.
	 */
	private ArrayList<BuylotteryOddsInfoForLHC> mOddsListOfLHCOrBJ28;
	/**
	 * One string per position, each holding that position's candidate numbers separated by '|'.
	 */
	private ArrayList<String> mNumberListOfSSC;
	private String mRandomTypeOfOffical;

	/**
	 * 时时彩机选-传参
	 * @param numberList
	 * @param randomType
	 */
	public void paramsForSSC(ArrayList<String> numberList, String randomType) {
		Logger.debug(TAG, "时时彩传参 randomType : " + randomType);
		// Only stores references; nothing is drawn until getRandomForBetting is called.
		mNumberListOfSSC = numberList;
		mRandomTypeOfOffical = randomType;
	}
	
	/**
	 * 六合彩机选-传参
	 * @param oddsList
	 * @param randomType
	 * @param mSchemeDataString
	 */
	public void paramsForLHCOrBJ28(ArrayList<BuylotteryOddsInfoForLHC> oddsList, String randomType, String mSchemeDataString) {
		Logger.debug(TAG, "六合彩或北京28传参 randomType : " + randomType);
		mOddsListOfLHCOrBJ28 = oddsList;
		mRandomTypeOfOffical = randomType;
	}
	
	/**
	 * 传统模式机选-传参
	 * @param mOddsList
	 */
	public void paramsForClassic(
			ArrayList<ArrayList<BuylotteryOddsInfoForLHC>> mOddsList) {
		Logger.debug(TAG, "传统模式机选-传参");
		mOddsListOfClassic = mOddsList;
	}
	
	/**
	 *根据传入参数不同，机器选择发出不同的随机数
	 * @return
	 */
	public String getRandomForBetting(int buyLotteryMode , String categoryId) {
		// Mode 1 takes the classic path regardless of categoryId; for any other mode categoryId
		// must be non-null, with "1" selecting SSC and every other id falling through to LHC/BJ28.
		if (buyLotteryMode == 1) {//经典模式
			if (mOddsListOfClassic != null) {
				// A null index container means no selection indices are recorded for the caller.
				return randomForClassic(null, mOddsListOfClassic);
			}
		} else if (categoryId.equals("1")) {//时时彩
			if (mNumberListOfSSC != null && mRandomTypeOfOffical != null) {
				return randomForSSC(null, mNumberListOfSSC, mRandomTypeOfOffical);
			}
		} else if (mOddsListOfLHCOrBJ28 != null && mRandomTypeOfOffical != null) {
			return randomForLHCOrBJ28(null, mOddsListOfLHCOrBJ28, mRandomTypeOfOffical);//六合彩或北京28
		}
		// Null here means the stored inputs for the chosen path were never set, unlike the empty
		// string the generators return on bad arguments.
		return null;
	}

    /**
     * 随机生成号码
     * @param numberListMap 存放每一投的号码位 <topIndex,bottomIndex>
     *                      {@code numberListMap} may be null
     * @param numberList    每一位的号码,以|分隔
     * @param randomType    不同的玩法
     * @return 生成的号码字符串集合
     */
	public String randomForSSC(Map<Integer, ArrayList<String>> numberListMap,
                               ArrayList<String> numberList, String randomType) {
		Logger.debug(TAG, "时时彩 randomType : " + randomType);
		String randomstr = "";
		if (numberList != null && randomType != null && !randomType.equals("")) {
			// Inputs are stored only when they pass the check above, so a later
			// getRandomForBetting reuses the last valid SSC play.
			mNumberListOfSSC = numberList;
			mRandomTypeOfOffical = randomType;
			// Positions are joined by '|' and several numbers within one position by ','; e.g. two
			// positions of '0|1|...|9' with two_position could give '3,7|1,4'. An unrecognised
			// play type leaves the empty string.
			if (randomType.equals("per_position") || randomType.equals("one_position")) {//每位选择一个号码
				randomstr = everyNPosition(numberListMap, numberList, 1);
			} else if (randomType.equals("two_position")) {//每位选择二个号
				randomstr = everyNPosition(numberListMap, numberList, 2);
			} else if (randomType.equals("three_position")) {//每位选择三个号
				randomstr = everyNPosition(numberListMap, numberList, 3);
			} else if (randomType.equals("four_position")) {//每位选择四个号
				randomstr = everyNPosition(numberListMap, numberList, 4);
			} else if (randomType.equals("five_position")) {//每位选择五个号
                randomstr = everyNPosition(numberListMap, numberList, 5);
			} else if (randomType.equals("six_position")) {//每位选择六个号
                randomstr = everyNPosition(numberListMap, numberList, 6);
			} else if (randomType.equals("seven_position")) {//每位选择七个号
                randomstr = everyNPosition(numberListMap, numberList, 7);
			} else if (randomType.equals("eight_position")) {//每位选择八个号
                randomstr = everyNPosition(numberListMap, numberList, 8);
			} else if (randomType.equals("rand_one_position")) {//随机选择一个号码
				// Unlike the other branches, this result carries an '&' suffix holding the chosen
				// position index.
				randomstr = randomOnePosition(numberListMap, numberList);
			} else if (randomType.equals("rand_two_position")) {//随机选择二个号码
                // Binds to the Map overload of totalNPosition because numberListMap is typed as a
                // Map; the LHC/BJ28 path passes an ArrayList and reaches the other overload.
                randomstr = totalNPosition(numberListMap,numberList,2);
			} else if (randomType.equals("rand_three_position")) {//随机选择三个号码
                randomstr = totalNPosition(numberListMap,numberList,3);
			} else if (randomType.equals("rand_four_position")) {//随机选择四个号码
                randomstr = totalNPosition(numberListMap,numberList,4);
			} else if (randomType.equals("two_dif_position")
					|| randomType.equals("double_single_position")
					|| randomType.equals("three_dif_position")) {//每位选择一个号码，每位号码不一样
				// All three play types share one generator that picks one number for each position
				// numberList has, with no index reused across positions.
				randomstr = twoDifPosition(numberListMap, numberList);
			} else if (randomType.equals("one_two_dif_position")) {//1拖2个,号码都不一样
                randomstr = oneTwoDifPosition(numberListMap,numberList,2);
			} else if (randomType.equals("one_three_dif_position")) {//1拖3个,号码都不一样
                randomstr = oneTwoDifPosition(numberListMap,numberList,3);
			} else if (randomType.equals("one_four_dif_position")) {//1拖4个,号码都不一样
				randomstr = oneTwoDifPosition(numberListMap,numberList,4);
			}
			return randomstr;
		} else {
			Logger.error(TAG, "时时彩机选参数出错");
			randomstr = "";
		}
		return randomstr;
	}

	/**
	 * 每位选择count个号码
	 *
	 * @param numberListMap 存放每一投的号码位 <topIndex,bottomIndex>
	 *                      {@code numberListMap} may be null
	 * @param numberList    每一投的号码
	 * @return randomStr
	 */
	private String everyNPosition(Map<Integer, ArrayList<String>> numberListMap, ArrayList<String> numberList,
								  int count) {
		String randomstr = "";
		Random rand = new Random();
		for (int i = 0; i < numberList.size(); i++) {
			// Each position's index list is cleared before refilling; positions without a list in
			// the map are skipped without error.
			if (numberListMap != null && numberListMap.get(i) != null) {
				numberListMap.get(i).clear();
			}
			// Splitting on '|' gives the candidates; the drawn values are indices into this array,
			// not the numbers themselves.
			String[] array = numberList.get(i).split("\\|");
			HashSet<Integer> set = new HashSet<Integer>();
			//如果需要选两个就取set-size<2,即:即选出两个不一样的数
			while (set.size() < count) {
				set.add(rand.nextInt(array.length));
			}
			String str = "";
			// The order follows HashSet iteration, not the order of the draws.
			Object[] setArray = set.toArray();
			for (int j = 0; j < setArray.length; j++) {
				if (j != setArray.length - 1) {
					str = str + array[(Integer) setArray[j]] + ",";
				} else {
					str = str + array[(Integer) setArray[j]];
				}
				if (numberListMap != null && numberListMap.get(i) != null) {
					// The map receives the indices as strings, in the same order as the numbers
					// written to the bet string.
					numberListMap.get(i).add("" + setArray[j]);
				}
			}
			// No trailing '|' after the last position.
			if (i != numberList.size() - 1) {
				randomstr = randomstr + str + "|";
			} else {
				randomstr = randomstr + str;
			}
		}
		Logger.debug(TAG, "每位选择" + count + "个号码: " + randomstr);
		return randomstr;
	}

	/**
	 * 六合彩号码
	 *
	 * @param oddsList
	 */
	public String randomForLHCOrBJ28(ArrayList<String> NumberListMap, ArrayList<BuylotteryOddsInfoForLHC> oddsList, String randomType) {
		Logger.debug(TAG, "六合彩或北京28玩法random : " + randomType);
		String totalNumber = "";
		// Bad arguments give the empty string, not null.
		if (oddsList == null || randomType == null || randomType.equals("")) {
			Logger.error(TAG, "六合彩或北京28机选参数出错");
			return totalNumber;
		}
		mOddsListOfLHCOrBJ28 = oddsList;
		mRandomTypeOfOffical = randomType;
		// Formats differ by play: one_position gives 'number&index', the totalNPosition plays give
		// 'number,odds' pairs joined by '|', and the two_to_eleven and six_to_eleven plays give
		// bare numbers joined by ','. Unknown types return the empty string.
		if (mRandomTypeOfOffical.equals("one_position")) {
			totalNumber = onePosition(NumberListMap, oddsList);
		} else if (mRandomTypeOfOffical.equals("two_position")) {
			// NumberListMap is an ArrayList here, so this binds to the list overload of
			// totalNPosition.
			totalNumber = totalNPosition(NumberListMap, oddsList,2);
		} else if (mRandomTypeOfOffical.equals("two_to_eleven_position")) {
			totalNumber = twoToElevenPosition(NumberListMap, oddsList, 2);
		} else if (mRandomTypeOfOffical.equals("three_position")) {
			totalNumber = totalNPosition(NumberListMap, oddsList, 3);
		} else if (mRandomTypeOfOffical.equals("four_position")) {
			totalNumber = totalNPosition(NumberListMap, oddsList, 4);
		} else if (mRandomTypeOfOffical.equals("five_position")) {
			totalNumber = totalNPosition(NumberListMap, oddsList, 5);
		} else if (mRandomTypeOfOffical.equals("six_to_eleven_position")) {
			totalNumber = sixToElevenPosition(NumberListMap, oddsList);
		} else if (mRandomTypeOfOffical.equals("six_position")) {
			totalNumber = totalNPosition(NumberListMap, oddsList, 6);
		} else if (mRandomTypeOfOffical.equals("seven_position")) {
			totalNumber = totalNPosition(NumberListMap, oddsList, 7);
		} else if (mRandomTypeOfOffical.equals("eight_position")) {
			totalNumber = totalNPosition(NumberListMap, oddsList, 8);
		} else if (mRandomTypeOfOffical.equals("nine_position")) {
			totalNumber = totalNPosition(NumberListMap, oddsList, 9);
		} else if (mRandomTypeOfOffical.equals("ten_position")) {
			totalNumber = totalNPosition(NumberListMap, oddsList, 10);
		} else if (mRandomTypeOfOffical.equals("eleven_position")) {
			totalNumber = totalNPosition(NumberListMap, oddsList, 11);
		}
		return totalNumber;
	}

    /**
     * 六合彩或北京28每位选择一个号码
     * @param numberListMap 存放每一投的号码位 List<index>
     *                      {@code numberListMap} may be null
     * @param oddsList 随机号码集合
     * @return
     */
	private String onePosition(ArrayList<String> numberListMap, ArrayList<BuylotteryOddsInfoForLHC> oddsList) {
		String number = "";
		if (numberListMap != null) {
			numberListMap.clear();
		}
		Random ran = new Random();
		// An empty oddsList makes nextInt throw IllegalArgumentException; the index is kept as a
		// string because it is appended to the result and stored in the caller's list.
		String position = ran.nextInt(oddsList.size()) + "";//随机选择一个下标
		number = oddsList.get(Integer.parseInt(position)).getNumber();
		if (numberListMap != null) {
			numberListMap.add(position);
		}
		// E.g. index 12 whose number is '13' gives '13&12'.
		String randomstr = number + "&" + position;
		Logger.debug(TAG, "六合彩每位选择一个号码: " + randomstr);
		return randomstr;
	}

    /**
     * 六合彩或北京28:总共选择二个号码、三个号码、四个号码、五个号码、六个号码
     * @param numberListMap 存放每一投的号码位 Set<index>
     *                      {@code numberListMap} may be null
     * @param oddsList 随机号码集合
     * @param count 选择号码的数量
     * @return
     */
	private String totalNPosition(ArrayList<String> numberListMap,
								  ArrayList<BuylotteryOddsInfoForLHC> oddsList,
								  int count) {
		String number = "";
		if (numberListMap != null) {
			numberListMap.clear();
		}
		Random ran = new Random();
		HashSet<Integer> set = new HashSet<Integer>();
		//如果需要选两个就取set-size<2,即:即选出两个不一样的数
		while (set.size() < count) {
			set.add(ran.nextInt(oddsList.size()));
		}
		Object[] setArray = set.toArray();
		for (int i = 0; i < setArray.length; i++) {
			if (i != setArray.length - 1) {
				// Each pick is written as its number and getOddsView text, e.g. indices {2,5} give
				// 'n2,odds2|n5,odds5'.
				number = number + oddsList.get((Integer) setArray[i]).getNumber() + ","
						+ oddsList.get((Integer) setArray[i]).getOddsView() + "|";
			} else {
				number = number + oddsList.get((Integer) setArray[i]).getNumber() + ","
						+ oddsList.get((Integer) setArray[i]).getOddsView();
			}
			if (numberListMap != null) {
				// Indices are stored in set iteration order, matching the order of the pairs in
				// the string.
				numberListMap.add(setArray[i] + "");
			}
		}
		String randomstr = number;
		Logger.debug(TAG, "六合彩每位选择" + count + "个号码: " + randomstr);
		return randomstr;
	}

	/**
	 * 六合彩总共选择6个号码
	 */
	private String sixToElevenPosition(ArrayList<String> numberList, ArrayList<BuylotteryOddsInfoForLHC> oddsList) {
		if (numberList != null) {
			numberList.clear();
		}
		String number = "";
		Random ran = new Random();
		HashSet<Integer> set = new HashSet<Integer>();
		//如果需要选两个就取set-size<2,即:即选出两个不一样的数
		while (set.size() < 6) {
			set.add(ran.nextInt(oddsList.size()));
		}
		Object[] setArray = set.toArray();
		for (int i = 0; i < setArray.length; i++) {
			if (i != setArray.length - 1) {
				// Numbers only, without odds, joined by ','.
				number = number + oddsList.get((Integer) setArray[i]).getNumber() + ",";
			} else {
				number = number + oddsList.get((Integer) setArray[i]).getNumber();
			}
			if (numberList != null) {
				numberList.add(setArray[i] + "");
			}
		}
		String str = number;
		Logger.debug(TAG, "六合彩每位选择六个号码: " + str);
		return str;
	}

	/**
	 * 六合彩总共选择count个号码
	 *
	 * @param numList  存放选中号码的下标, may be null
	 * @param oddsList 随机号码集合
	 * @param count    选择号码的数量
	 * @return
	 */
	private String twoToElevenPosition(ArrayList<String> numList, ArrayList<BuylotteryOddsInfoForLHC> oddsList, int count) {
		if (numList != null) {
			numList.clear();
		}
		String number = "";
		Random ran = new Random();
		HashSet<Integer> set = new HashSet<Integer>();
		//如果需要选两个就取set-size<2,即:即选出两个不一样的数
		while (set.size() < count) {
			set.add(ran.nextInt(oddsList.size()));
		}
		Object[] setArray = set.toArray();
		for (int i = 0; i < setArray.length; i++) {
			if (i != setArray.length - 1) {
				number = number + oddsList.get((Integer) setArray[i]).getNumber() + ",";
			} else {
				number = number + oddsList.get((Integer) setArray[i]).getNumber();
			}
			if (numList != null) {
				numList.add(setArray[i] + "");
			}
		}
		String str = number;
		Logger.debug(TAG, "六合彩每位选择二个号码: " + str);
		return str;
	}

	/**
	 * 传统模式机选-传统模式
	 */
	public String randomForClassic(Map<Integer, ArrayList<String>> NumberListMap,
                                   ArrayList<ArrayList<BuylotteryOddsInfoForLHC>> oddsList) {
		Logger.debug(TAG, "传统模式机选");
		String totalNumber = "";
		if (oddsList == null) {
			Logger.error(TAG, "传统模式机选参数出错");
			return totalNumber;
		}
		// Stored before drawing because getOddsForClassic reads the field, not the argument.
		mOddsListOfClassic = oddsList;
		totalNumber = randomPosition(NumberListMap, oddsList);
		return totalNumber;
	}

    /**
     * 传统模式机选实现
     * @param numberListMap 存放每一投的号码位 List<groupIndex>
     * @param oddsList random数字集合
     * @return
     */
	private String randomPosition(Map<Integer, ArrayList<String>> numberListMap,
								  ArrayList<ArrayList<BuylotteryOddsInfoForLHC>> oddsList) {
		if (numberListMap != null) {
			// Clears keys 0 to size-1, so the map is expected to be keyed by consecutive group
			// indices starting at 0.
			for (int i = 0; i < numberListMap.size(); i++) {
				if (numberListMap.get(i) != null) {
					numberListMap.get(i).clear();
				}
			}
		}
		String number = "";
		if (oddsList != null && oddsList.size() > 0) {
			Random ran = new Random();
			// A group is drawn first and then an item in it, so each group is equally likely and
			// items in small groups come up more often than items in large ones.
			int groupIndex = ran.nextInt(oddsList.size());//随机选择一组
			if (oddsList.get(groupIndex) != null && oddsList.get(groupIndex).size() > 0) {
				Random random = new Random();
				int floorIndex = random.nextInt(oddsList.get(groupIndex).size());//组中随机选择一个号码
				if (numberListMap != null) {
					// When a map is given, it must hold a list for the drawn group, or this throws
					// NullPointerException.
					numberListMap.get(groupIndex).add(floorIndex + "");
				}
				// E.g. group 2, item 4 with number '07' and computed odds '2.450' gives
				// '07&2&2.450'; an empty list or an empty group leaves the empty string.
				number = oddsList.get(groupIndex).get(floorIndex).getNumber() + "&" + groupIndex +"&" + getOddsForClassic(groupIndex, floorIndex);
			}
		}
		Logger.debug(TAG, "总共选择一个号码: " + number);
		return number;
	}

	/**
	 * 计算赔率公式：赔率+每投返点*返点
	 * @param groupIndex group组Index
	 * @param floorIndex 组中每个item的Index
	 * @return
     */
	private String getOddsForClassic(int groupIndex, int floorIndex){
		// All three values are strings parsed with Double.parseDouble, so non-numeric odds,
		// per-rebate or app rebate throws NumberFormatException.
		double oddsViewValue = Double.parseDouble(mOddsListOfClassic.get(groupIndex).get(floorIndex).getOddsView());
		double perRebateValue = Double.parseDouble(mOddsListOfClassic.get(groupIndex).get(floorIndex).getPerRebate());
		double mAppRebateValue = Double.parseDouble(AppPreferences.getInstance().getRebate());
        // E.g. oddsView 1.9, perRebate 0.02 and app rebate 5 give 1.9 + 0.1 = 2.0 before
        // formatting to three decimals.
        double odds = oddsViewValue + perRebateValue*mAppRebateValue;
		return NumberUtils.formatThreeDecimals(Double.valueOf(odds));
    }

	/**
	 * 六合彩或北京28赔率
	 *
	 * @param schemeData 方案数据,为空号码时取第一项":"后的赔率
	 * @param number     号码
	 * @param position   号码在赔率集合中的下标
	 * @return
	 */
	public String getOddsForLHCOrBJ28(String schemeData, String number, int position) {
		// With no number, the odds come from the scheme data: the text after ':' in the first '|'
		// entry (1.98 for 'a:1.98|b:1.98') is combined with the first item's per-rebate; an entry
		// without ':' throws ArrayIndexOutOfBoundsException.
		if (TextUtils.isEmpty(number)) {
			String[] array = schemeData.split("\\|");
			if (array.length > 0) {
				if (mOddsListOfLHCOrBJ28 != null && mOddsListOfLHCOrBJ28.get(0) != null) {
					return NumberUtils.formatThreeDecimals(LotteryBetUtils.calcTotalAmount(array[0].split(":")[1],
							mOddsListOfLHCOrBJ28.get(0).getPerRebate()));
				}
			}
			// Null when the odds list was never set or its first item is null.
			return null;
		}
		// Otherwise position indexes the stored list directly, so the list must have been set by a
		// params or randomFor call, and position must be in range.
		return NumberUtils.formatThreeDecimals(LotteryBetUtils.calcTotalAmount(mOddsListOfLHCOrBJ28.get(position).getOddsView(),
				mOddsListOfLHCOrBJ28.get(position).getPerRebate()));
	}

    /**
     * 总共选择一个号码
     *
     * @param numberListMap 存放每一投的号码位 List<index>
     * @param oddsList
     * @return
     */
	private String randomOnePosition(Map<Integer, ArrayList<String>> numberListMap, ArrayList<String> oddsList) {
		String totalNumber = "";
		Random ran = new Random();
		// One position is drawn first; every other position is written as '-'.
		int groupIndex = ran.nextInt(oddsList.size());//随机选择一个位置
		String[] array = oddsList.get(groupIndex).split("\\|");//取到数组之后随机选择一个号码

		for (int i = 0; i < oddsList.size(); i++) {
			if (numberListMap != null && numberListMap.get(i) != null) {
				numberListMap.get(i).clear();
			}

			if (i != oddsList.size() - 1) {
				if (i == groupIndex) {
					Random random = new Random();
					int floorIndex = random.nextInt(array.length);
					totalNumber = totalNumber + array[floorIndex] + "|";
					if (numberListMap != null && numberListMap.get(groupIndex) != null) {
						numberListMap.get(groupIndex).add(floorIndex + "");
					}
				} else {
					totalNumber = totalNumber + "-|";
				}
			} else {
				if (i == groupIndex) {
					Random random = new Random();
					int floorIndex = random.nextInt(array.length);
					totalNumber = totalNumber + array[floorIndex];
					if (numberListMap != null && numberListMap.get(groupIndex) != null) {
						numberListMap.get(groupIndex).add(floorIndex + "");
					}
				} else {
					totalNumber = totalNumber + "-";
				}
			}
		}
		// The drawn position is appended after '&', e.g. five positions with the number '7' at
		// position 1 give '-|7|-|-|-&1'.
		totalNumber = totalNumber + "&" + groupIndex;
		Logger.debug(TAG, "总共选择一个号码: " + totalNumber);
		return totalNumber;
	}

	/**
	 * 随机选择count个位置，每个选中的位置选择一个号码，其余位置为"-"
	 *
	 * @param numberListMap 存放每一投的号码位 <topIndex,bottomIndex>
	 *                      {@code numberListMap} may be null
	 * @param numberList    每一位的号码
	 * @param count         选择的位置数量
	 * @return
	 */
	private String totalNPosition(Map<Integer, ArrayList<String>> numberListMap, ArrayList<String> numberList,
								  int count) {
		Random rand = new Random();
		HashSet<Integer> set = new HashSet<Integer>();
		// Draws count distinct positions; numberList must have at least count entries, or the loop
		// cannot finish.
		while (set.size() < count) {
			set.add(rand.nextInt(numberList.size()));
		}
		String randomstr = "";
		for (int i = 0; i < numberList.size(); i++) {
			if (numberListMap != null && numberListMap.get(i) != null) {
				numberListMap.get(i).clear();
			}
			// Each chosen position gets one random number. E.g. five positions with chosen set
			// {1,3} give '-|4|-|8|-'; unlike randomOnePosition, no '&' suffix is added.
			if (set.contains(i)) {
				String[] array = numberList.get(i).split("\\|");
				int floorIndex = rand.nextInt(array.length);
				if (numberListMap != null && numberListMap.get(i) != null) {
					numberListMap.get(i).add("" + floorIndex);
				}
				if (i != numberList.size() - 1) {
					randomstr = randomstr + array[floorIndex] + "|";
				} else {
					randomstr = randomstr + array[floorIndex];
				}
			} else if (i != numberList.size() - 1) {
				randomstr = randomstr + "-|";
			} else {
				randomstr = randomstr + "-";
			}
		}
		Logger.debug(TAG, "总共选择二个号码: " + randomstr);
		return randomstr;
	}

    /**
     * 每位选择一个号码，每位号码不一样
     *
     * @param numberListMap 存放每一投的号码位 <topIndex,bottomIndex>
     * @param oddsList
	 * @return
     */
	private String twoDifPosition(Map<Integer, ArrayList<String>> numberListMap, ArrayList<String> oddsList) {
		String totalNumber = "";
		Random ran = new Random();
		// Indices already used by earlier positions; distinctness is by index, so the numbers also
		// differ when every position lists the same candidates in the same order.
		ArrayList<Integer> floorIndexList = new ArrayList<>();
		for (int i = 0; i < oddsList.size(); i++) {
			if (numberListMap != null && numberListMap.get(i) != null) {
				numberListMap.get(i).clear();
			}
			String[] array = oddsList.get(i).split("\\|");
			HashSet<Integer> set = new HashSet<Integer>();
			int floorIndex = 0;
			//选出一个前面各位没有选过的数
			while (set.size() < 1) {
				floorIndex = ran.nextInt(array.length);
				if (!floorIndexList.contains(floorIndex)) {
					floorIndexList.add(floorIndex);
					set.add(floorIndex);
				}
			}

			if (numberListMap != null && numberListMap.get(i) != null) {
				numberListMap.get(i).add(floorIndex + "");
			}

			if (i != oddsList.size() - 1) {
				totalNumber = totalNumber + array[floorIndex] + "|";
			} else {
				totalNumber = totalNumber + array[floorIndex];
			}
		}
		Logger.debug(TAG, "每位选择一个号码(每位号码不一样): " + totalNumber);
		return totalNumber;
	}

	/**
	 * 第1位选择一个胆码，第2位选择topNum个号码，所有号码都不一样
	 *
	 * @param numberListMap 存放每一投的号码位 Set<index>
	 *                      {@code numberListMap} may be null
	 * @param oddsList      存放每一个号码位的数据集合
	 * @param topNum        第2位选择号码个数
	 * @return {@link String}
	 */
	private String oneTwoDifPosition(Map<Integer, ArrayList<String>> numberListMap,
									 ArrayList<String> oddsList, int topNum) {
		String totalNumber = "";
		Random ran = new Random();
		ArrayList<Integer> floorIndexList = new ArrayList<>();
		for (int i = 0; i < oddsList.size(); i++) {
			if (numberListMap != null && numberListMap.get(i) != null) {
				numberListMap.get(i).clear();
			}
			String[] array = oddsList.get(i).split("\\|");
			// Only positions 0 and 1 produce output; later positions are cleared in the map but
			// add nothing to the string.
			if (i == 0) {
				//当前位选择一个号码,选择号码存放为List
				int floorIndex = ran.nextInt(array.length);
				if (!floorIndexList.contains(floorIndex)) {
					floorIndexList.add(floorIndex);
				}
				// The '|' is written here, so the result reads as the banker number, then '|',
				// then the other numbers.
				totalNumber = totalNumber + array[floorIndex] + "|";

				if (numberListMap != null && numberListMap.get(i) != null) {
					numberListMap.get(i).add(floorIndex + "");
				}
			} else if (i == 1) {
				//当前位选择topNum个不同号码,选择号码存放为Set
				HashSet<Integer> set = new HashSet<Integer>();
				int floorIndex = 0;
				//如果需要选两个就取set-size<2,即:即选出两个不一样的数
				while (set.size() < topNum) {
					floorIndex = ran.nextInt(array.length);
					if (!floorIndexList.contains(floorIndex)) {
						floorIndexList.add(floorIndex);
						set.add(floorIndex);
					}
				}

				String str = "";
				Object[] setArray = set.toArray();
				for (int j = 0; j < setArray.length; j++) {
					if (j != setArray.length - 1) {
						str = str + array[(Integer) setArray[j]] + ",";
					} else {
						str = str + array[(Integer) setArray[j]];
					}
					if (numberListMap != null && numberListMap.get(i) != null) {
						numberListMap.get(i).add("" + setArray[j]);
					}
				}

				// E.g. with digit candidates, banker index 3 and topNum 2 the result could be
				// '3|1,5'.
				totalNumber = totalNumber + str;
			}
		}
		Logger.debug(TAG, "胆选1拖选2个,共3个号码不一样: " + totalNumber);
		return totalNumber;
	}
}
