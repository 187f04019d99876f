/*
 * Serializable holder of a string-to-string map that starts empty.
 */
package com.LanmeZo.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceNameListBean implements Serializable{
    public Map<String,String> deviceMap=new HashMap<>();
}
