/*
 * Serializable peak model: Tr defaults to 7, Ts to 18, Po to 1, and Mv and Mvb to 0. The list
 * constructor stores the caller's list itself, not a copy.
 */
package com.LanmeZo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PeakValueBean implements Serializable{
    public int Tr = 7;            //封装日出日落
    public int Ts = 18;

    public float Po = 1;
    public int Mv ;
    public int Mvb ;

    public List<Integer> packs = new ArrayList<Integer>();   //封装，峰值


    public PeakValueBean() {

    }
    public PeakValueBean(List<Integer> packs) {
        this.packs = packs;
    }



}
