/*
 * Holds one shared twelve-byte buffer, created on the first getInstance call and reused
 * afterwards.
 */
package com.LanmeZo.entity;

public class ByteBean {
    private static ByteBean byteBean=null;
    public byte[] bytes=new byte[12];
    private ByteBean(){

    }

    public static ByteBean getInstance(){
        if (byteBean==null){
            byteBean=new ByteBean();
        }
        return byteBean;
    }
}
