/*
 * Matches and filters device entries (DatagramPacketEntity) by address, MAC address or selection
 * flag, and converts chart data between shapes. The chart shape is a list of channels, each
 * holding one IncomeBean per time slot; it converts to and from SPModeDataBeanList, int[][] grids
 * and PeakValueBean. listToPeak reduces a curve to ramp start Tr, ramp end Ts, the slot-0 values
 * Mv and Mvb, a scale Po and per-channel peaks in percent of Po. peakToCollection rebuilds an 8×24
 * curve from those, reading the shared PublicStaticData.deviceModelFinal to choose the base level.
 */
package com.LanmeZo.utils;

import com.LanmeZo.R;
import com.LanmeZo.base.MyApplacation;
import com.LanmeZo.chart.IncomeBean;
import com.LanmeZo.entity.PeakValueBean;
import com.LanmeZo.entity.SPModeDataBeanList;
import com.LanmeZo.utils.eventbus.eventbusentity.DatagramPacketEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ip集合关系判断
 */
public class ListUtils {

    /** 判断该远端ip是否含有在本地的集合中*/
    public static boolean listContains(List<DatagramPacketEntity> list, DatagramPacketEntity ip) {
        // Matches on getAddress() only and returns at the first entry with an equal address; an
        // empty list gives false. Each stored entry's address is the receiver of equals, so it
        // must not be null.
        if (list.size() > 0) {// 如果之前有ip在集合里
            for (int i = 0; i < list.size(); i++) {// 循环遍历集合
                // 拿当前的ip跟已经存在的所有ip进行比较
                if (list.get(i).getAddress().equals(ip.getAddress())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 判断该设备的mac地址是否含有在本地的集合中*/
    public static boolean listMacAddressContains(List<DatagramPacketEntity> list, DatagramPacketEntity ip) {
        // Same scan as listContains but keyed on getMacAddress(), so entries with different
        // addresses still match when their MAC addresses are equal.
        if (list.size() > 0) {// 如果之前有设备在集合里
            for (int i = 0; i < list.size(); i++) {// 循环遍历集合
                // 拿当前的mac地址跟已经存在的所有mac地址进行比较
                if (list.get(i).getMacAddress().equals(ip.getMacAddress())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 返回去掉该ip之后的新集合*/
    public static List<DatagramPacketEntity> listDelete(List<DatagramPacketEntity> list, DatagramPacketEntity ip) {
        // Builds a new list and leaves the input untouched; every entry whose address equals the
        // argument's is dropped, duplicates included, and the rest keep their order.
        List<DatagramPacketEntity> ipList = new ArrayList<>();
        if (list.size() > 0) {// 如果之前有ip在集合里
            for (int i = 0; i < list.size(); i++) {// 循环遍历集合
                // 拿当前的ip跟已经存在的所有ip进行比较
                if (!list.get(i).getAddress().equals(ip.getAddress())) {
                    ipList.add(list.get(i));
                }
            }
        }
        return ipList;
    }

    // 判断是否是该条ip对应的工程号
    public static boolean projectContains(DatagramPacketEntity datagramPacketEntity , DatagramPacketEntity datagramPacketEntity2) {
        // A null on either side gives false instead of an exception; otherwise only the two
        // addresses are compared.
        if(datagramPacketEntity == null || datagramPacketEntity2 == null){
            return false;
        }
        return datagramPacketEntity.getAddress().equals(datagramPacketEntity2.getAddress());
    }

    // 判断是否选中
    public static boolean whetherSelected(List<DatagramPacketEntity> list) {
        if (list.size() > 0) {// 如果之前有ip在集合里
            for (int i = 0; i < list.size(); i++) {// 循环遍历集合
                if (list.get(i).isSelect) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 将传过来的集合数据转换bean对象返回一个新的bean对象集合组
     *
     * @param incomeBeans
     * @return
     */
    public static SPModeDataBeanList listToBean(List<List<IncomeBean>> incomeBeans) {
        // One SPModeDataBean per channel, holding one time bean per time, each with its value.
        SPModeDataBeanList SPModeDataBeanLists = new SPModeDataBeanList();
        ArrayList<SPModeDataBeanList.SPModeDataBean> SPModeDataBeans = new ArrayList<>();
        for (int i = 0; i < incomeBeans.size(); i++) {// 遍历所有通道
            SPModeDataBeanList.SPModeDataBean SPModeDataBean = new SPModeDataBeanList.SPModeDataBean();
            List<SPModeDataBeanList.SPModeDataBean.SPModeDataTimeBean> SPModeDataTimeBeans = new ArrayList<>();
            for (int j = 0; j < incomeBeans.get(i).size(); j++) {// 遍历当前通道中所有时间
                SPModeDataBeanList.SPModeDataBean.SPModeDataTimeBean SPModeDataTimeBean = new SPModeDataBeanList.SPModeDataBean.SPModeDataTimeBean();
                // Each time bean gets its own one-element list; beanToArray reads only index 0 of
                // it, so the two methods must keep that layout in step.
                SPModeDataTimeBean.incomeBeans = new ArrayList<>();
                SPModeDataTimeBean.incomeBeans.add(incomeBeans.get(i).get(j));
                SPModeDataTimeBeans.add(SPModeDataTimeBean);
            }
            SPModeDataBean.incomeBeans = SPModeDataTimeBeans;
            SPModeDataBeans.add(SPModeDataBean);
        }
        SPModeDataBeanLists.spModeDataTimeBeans = SPModeDataBeans;
        return SPModeDataBeanLists;
    }

    /**
     * 将传过来的bean对象转换为二维数组
     * @param spModeDataBeanList
     * @return
     */
    public static int[][] beanToArray(SPModeDataBeanList spModeDataBeanList) {
        // One row per channel, one value per time, as arrayToList reads them back.
        int[][] array = new int[spModeDataBeanList.spModeDataTimeBeans.size()][];
        for (int i = 0; i < spModeDataBeanList.spModeDataTimeBeans.size(); i++) {// 遍历所有通道
            // Rows are sized per channel, so the result can be jagged: channels with 24 and 12
            // slots give rows of length 24 and 12.
            array[i] = new int[spModeDataBeanList.spModeDataTimeBeans.get(i).incomeBeans.size()];
            for (int j = 0; j < spModeDataBeanList.spModeDataTimeBeans.get(i).incomeBeans.size(); j++) {// 遍历所有时间
                // The int cast drops any fraction, so a value of 12.7 is stored as 12.
                array[i][j] = (int) spModeDataBeanList.spModeDataTimeBeans.get(i).incomeBeans.get(j).incomeBeans.get(0).getValue();
            }
        }
        return array;
    }


    /**
     * 计算每个通道的峰值，存入packs
     *
     * @param incomeBeans
     * @return
     */
    public static PeakValueBean arrayPacks(List<List<IncomeBean>> incomeBeans) {
        PeakValueBean peakValueBean = new PeakValueBean();
        for (int i = 0; i < incomeBeans.size(); i++) {// 遍历所有通道
            for (int j = 0; j < incomeBeans.get(i).size(); j++) {// 遍历当前通道中所有时间
                // When packs has no entry yet at index i, the channel's first value starts its
                // peak, and later values replace it only when larger. Example: values 3, 7, 5 give
                // a peak of 7.
                if (peakValueBean.packs.size() <= i) {
                    peakValueBean.packs.add((int) incomeBeans.get(i).get(j).getValue());
                } else if (peakValueBean.packs.get(i) < incomeBeans.get(i).get(j).getValue()) {
                    // Removing at i and inserting at i swaps the value in place, so the other
                    // channels keep their indexes.
                    peakValueBean.packs.remove(i);
                    peakValueBean.packs.add(i, (int) incomeBeans.get(i).get(j).getValue());
                }
            }
        }
        return peakValueBean;
    }

    /**
     * 将Po上位机 Tr  Ts Mv Mvb Packs转换为Incomebean的list,之后传给Chart里面的图表去显示
     *
     * @param peakValueBean
     * @return
     */
    public static List<List<IncomeBean>> peakToCollection(PeakValueBean peakValueBean) {
        // Always produces 8 channels of 24 slots, so packs must hold at least eight entries; each
        // slot index j is compared with Tr and Ts, and the first matching branch wins.
        List<List<IncomeBean>> lists = new ArrayList<>();

        // 遍历通道
        for (int i = 0; i < 8; i++) {
            List<IncomeBean> incomeBeans = new ArrayList<>();

            // 遍历通道-时间
            for (int j = 0; j < 24; j++) {
                // Example with Tr = 5, Ts = 17, peak 90 and Po = 2.0: slots 0–5 get the base
                // level, 6 gets 60, 7 gets 120, 8–17 get 180, 18 gets 120, 19 gets 60 and 20–23
                // get the base level again.
                IncomeBean incomeBean = new IncomeBean();
                //第一种情况 Tr及之前
                if (j >= 0 && j <= peakValueBean.Tr) {
                    // Base level: for R80_G5, R60_G5 and the model named by the passage_10_product
                    // string, every channel sits at 0; for other models channel 0 uses Mv, channel
                    // 1 uses Mvb and the rest use 0.
                    if (PublicStaticData.deviceModelFinal.equals(PublicStaticData.R80G5) || PublicStaticData.deviceModelFinal.equals(PublicStaticData.R60G5) || PublicStaticData.deviceModelFinal.equals(MyApplacation.getContext().getString(R.string.passage_10_product))) {
                        incomeBean.setValue(0);
                    } else {
                        if (i == 0) {
                            incomeBean.setValue(
                                    (peakValueBean.Mv));
                        } else if (i == 1) {
                            incomeBean.setValue(
                                    (peakValueBean.Mvb));
                        } else {
                            incomeBean.setValue(0);
                        }
                    }
                }
                //第二种情况 Tr+1：峰值的1/3
                else if (j == peakValueBean.Tr + 1) {
                    // packs holds Integers, so the division by 3 is integer division before Po
                    // scales it: a peak of 100 gives 33, and two thirds gives 66, not 67.
                    incomeBean.setValue(
                            (int) ((peakValueBean.packs.get(i) / 3) * peakValueBean.Po));
                }
                //第三种情况 Tr+2：峰值的2/3
                else if (j == peakValueBean.Tr + 2) {
                    incomeBean.setValue(
                            (int) (((peakValueBean.packs.get(i) / 3) * 2) * peakValueBean.Po));
                }
                //第四种情况 Tr+3到Ts：峰值
                else if (j >= peakValueBean.Tr + 3 && j <= peakValueBean.Ts) {
                    incomeBean.setValue(
                            (int) (peakValueBean.packs.get(i) * peakValueBean.Po));
                }
                //第五种情况 Ts+1：峰值的2/3
                else if (j == peakValueBean.Ts + 1) {
                    incomeBean.setValue(
                            (int) (((peakValueBean.packs.get(i) / 3) * 2) * peakValueBean.Po));
                }
                //第六种情况 Ts+2：峰值的1/3
                else if (j == peakValueBean.Ts + 2) {
                    incomeBean.setValue(
                            (int) ((peakValueBean.packs.get(i) / 3) * peakValueBean.Po));
                }
                //第七种情况 Ts+3到23
                else if (j >= peakValueBean.Ts + 3 && j <= 23) {
                    if (PublicStaticData.deviceModelFinal.equals(PublicStaticData.R80G5) || PublicStaticData.deviceModelFinal.equals(PublicStaticData.R60G5) || PublicStaticData.deviceModelFinal.equals(MyApplacation.getContext().getString(R.string.passage_10_product))) {
                        incomeBean.setValue(0);
                    } else {
                        if (i == 0) {
                            incomeBean.setValue((peakValueBean.Mv));
                        } else if (i == 1) {
                            incomeBean.setValue((peakValueBean.Mvb));
                        } else {
                            incomeBean.setValue(0);
                        }
                    }
                }
                incomeBeans.add(incomeBean);
            }
            lists.add(incomeBeans);
        }

        return lists;
    }

    /**
     * 将IncomeBean的集合转换为PeakValueBean对象，去分析以后进行传输
     *
     * @param incomeBeans
     * @return
     */
    public static PeakValueBean listToPeak(List<List<IncomeBean>> incomeBeans) {

        PeakValueBean peakValueBean = new PeakValueBean();
        //定义Tr和ts
        peakValueBean.Tr = 0;
        // Tr and Ts start at 0, and 0 also means not found yet: a rise detected at slot 1 yields
        // Tr = 0, so the search keeps running.
        peakValueBean.Ts = 0;

        //在判断零茬之前建好packs数列
        for (int p = 0; p < 8; p++) {
            // Eight zero entries let the remove/add at index i work for channels 0–7 and start
            // every peak at 0; the input may hold at most eight channels.
            peakValueBean.packs.add(0);
        }
        for (int i = 0; i < incomeBeans.size(); i++) {
            for (int j = 0; j < incomeBeans.get(i).size(); j++) {
                //说明第一行,开始判断Tr和Ts
                if (i == 0){
                    // Only channel 0 is scanned for Tr and Ts; the other channels contribute only
                    // their peaks.
                    if (peakValueBean.Tr == 0) {
                        if (incomeBeans.get(i).get(j).getValue() != incomeBeans.get(i).get(0).getValue()) {
                            // Tr is set to the slot before the first value off the night level
                            // (slot 0) that is followed by a larger one. Example: values 0,0,5,10
                            // give Tr = 1, and so do 2,2,5,10.
                            if (incomeBeans.get(i).size() > (j + 1) && incomeBeans.get(i).get(j + 1).getValue() > incomeBeans.get(i).get(j).getValue()) {
                                peakValueBean.Tr = j - 1;
                            }
                        }
                    }
                    // Once Tr is set, Ts is the first slot whose next value is smaller. Example:
                    // 0, 0, 5, 10, 10, 6 gives Tr = 1 and Ts = 4, because slot 3 ties with slot 4.
                    if (peakValueBean.Tr != 0 && peakValueBean.Ts == 0) {
                        if (incomeBeans.get(i).size() > (j + 1) && incomeBeans.get(i).get(j + 1).getValue() < incomeBeans.get(i).get(j).getValue()) {
                            peakValueBean.Ts = j;
                        }
                    }
                }
                // Mv and Mvb are the slot-0 values of channels 0 and 1, rewritten on every step,
                // so the input needs at least two channels that each have a slot 0.
                peakValueBean.Mv = (int) incomeBeans.get(0).get(0).getValue();
                peakValueBean.Mvb = (int) incomeBeans.get(1).get(0).getValue();

                if (incomeBeans.get(i).get(j).getValue() > peakValueBean.packs.get(i)) {
                    peakValueBean.packs.remove(i);
                    peakValueBean.packs.add(i, (int) incomeBeans.get(i).get(j).getValue());
                }
            }
        }

        //获取Po值
        peakValueBean.Po = (float) Collections.max(peakValueBean.packs) / 100;
        //将Packs按Po换算为百分比
        List<Integer> packs = new ArrayList<>();
        // Po is the largest peak divided by 100, and each peak is divided by Po, so the largest
        // becomes 100. Example: peaks 50 and 200 give Po = 2.0 and stored values 25 and 100;
        // peakToCollection multiplies by Po to return to the raw scale.
        for (int i = 0; i < peakValueBean.packs.size(); i++) {
            packs.add((int) (peakValueBean.packs.get(i) / peakValueBean.Po));
        }
        peakValueBean.packs.clear();
        peakValueBean.packs.addAll(packs);

        return peakValueBean;
    }

    /**
     * 将1M的int【】数组转换为List<List<IncomeBean>>设置到视图为反显定制数组到chart
     * @param array 从响应数据中直接取出来的数据
     * @return
     */
    public static List<List<IncomeBean>> arrayToList(int[][] array) {
        List<List<IncomeBean>> lists = new ArrayList<>();
        // Rebuilds the channel/slot shape from a grid with one IncomeBean per cell and keeps each
        // row's length; it reverses listToArray and beanToArray.
        for (int i = 0; i < array.length; i++) {
            List<IncomeBean> channel = new ArrayList<>();
            for (int j = 0; j < array[i].length; j++) {
                channel.add(
                        new IncomeBean(array[i][j], "i")
                );
            }
            lists.add(channel);
        }
        return lists;
    }

    /**
     * 将各通道的数据转换为8x24的二维数组
     * @param list
     * @return
     */
    public static int[][] listToArray(List<List<IncomeBean>> list) {

        // 8个通道，每个通道24个时间
        int[][] result = new int[8][24];

        // The grid is fixed at 8×24: cells with no data stay 0, so four channels leave rows 4–7 at
        // 0, and more than 8 channels or 24 slots throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).size(); j++) {
                result[i][j] = (int) list.get(i).get(j).getValue();
            }
        }

        return result;
    }

}
