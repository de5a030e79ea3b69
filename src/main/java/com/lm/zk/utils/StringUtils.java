/*
 * Stateless static text helpers: they format numbers and sizes, build a seconds countdown and
 * second-based timestamp strings, check form input lengths, take an apk name from a URL, and build
 * a quoted SQL value list. A SpannableString helper inserts a value at an @ or $ marker and styles
 * it. The three-argument span helpers pass 0 for the unused color or size, which the four-argument
 * form treats as off.
 */
package com.lm.zk.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：字符串工具类
 */
public class StringUtils {
    /**
     * 获取异常信息
     */
    public static String getExceptionMsg(Throwable throwable) {
        String msg = "";
        try {
            Writer writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);
            // A null throwable, or any failure while printing, leaves msg empty.
            throwable.printStackTrace(pw);
            pw.close();
            msg = writer.toString();
        } catch (Exception ex) {
        }
        return msg;
    }

    /**
     * 保留两位小数
     */
    public static String saveTwo(float value) {
        // Always two decimals and at least one integer digit, rounded half-even: 3f gives 3.00 and
        // 0.5f gives 0.50; separators follow the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(value);
    }

    /**
     * 保留一位小数
     */
    public static String saveOne(float value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(value);
    }

    /**
     * 把字节大小转换成字符串
     *
     * @param size 文件大小单位byte
     * @return MB
     */
    public static String formatSize(long size) {
        DecimalFormat formater = new DecimalFormat("###0.00");
        // 1,572,864 bytes divides to 1.5 and prints as 1.50MB.
        float mbsize = size / 1024f / 1024f;
        return formater.format(mbsize) + "MB";
    }

    public static String formatCountDown(int time) {
        String formateCountDown = "00:00";
        try {
            // 把传进来的秒数转换成 mm:ss
            DecimalFormat formater = new DecimalFormat("00");
            // 125 seconds gives 02:05; minutes are not wrapped into hours, so 3600 gives 60:00.
            int dm = time / 60;
            int ds = time % 60;
            formateCountDown = formater.format(dm) + ":"
                    + formater.format(ds);
        } catch (Exception e) {
        }
        return formateCountDown;
    }

    public static final boolean isNumber(String number){
        // The * also matches an empty string, so an empty input returns true; only ASCII digits
        // pass, with no sign or decimal point.
        String regEx="^[0-9]*$";
        Pattern pattern=Pattern.compile(regEx);
        Matcher matcher=pattern.matcher(number);
        return matcher.matches();
    }
    public static final boolean verifyPhoneNumber(String number){
        // These checks measure length only, not content: 11 or more characters pass as a phone
        // number, 6 or more as a password, and exactly 5 as an auth code.
        return !TextUtils.isEmpty(number)&&number.length()>=11;
    }
    public static final boolean verifyPassword(String password){
        return !TextUtils.isEmpty(password)&&password.length()>=6;
    }
    public static final boolean verifyAuthCode(String code){
        return !TextUtils.isEmpty(code)&&code.length()==5;
    }
    public static final String parseException(Throwable e){
        return "";
    }
    /**
     * 时间戳转换成2015/08/26样式
     */
    public static final String timestampToString(long sTime) {
        String time = "";
        // Only exactly 0 gets the unknown-time text; negative seconds print pre-1970 dates, unlike
        // DateUtils, which treats all non-positive values as unknown.
        if (sTime == 0) {
            time = "时间未知";
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");//设置日期格式
            time = df.format(new Date(sTime * 1000L));
        }
        return time;
    }

    public static final String formateExchangeTime(long sTime) {
        String time = "";
        if (sTime == 0) {
            time = "时间未知";
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            time = df.format(new Date(sTime * 1000L));
        }
        return time;
    }

    public static final String formateMessageTime(long sTime) {
        String time = "";
        if (sTime == 0) {
            time = "时间未知";
        } else {
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");//设置日期格式
            time = df.format(new Date(sTime * 1000L));
        }
        return time;
    }



    public static final String getApkNameByUrl(String url) {
        String name;
        try {
            name = url.substring(url.lastIndexOf("/") + 1, url.indexOf(".apk")) + ".apk";
            name = name.replace("/", "_");
            name = name.replace("?", "_");
            // Names over 40 characters keep their first 27 and get .apk appended, 31 characters in
            // all.
            if (name.length() > 40) {
                name = name.substring(0, 27) + ".apk";
            }
        } catch (Exception e) {
            name = String.valueOf(System.currentTimeMillis()) + ".apk";
        }
        return name;
    }

    public static String makeSqlInquireString(String[] datas){
        // Produces a list like ( 'a','b' ). A null array gives ( '' ), and an empty array gives (
        // ) because deleteCharAt then removes the space after the bracket. A null element throws.
        if (datas==null)
        {
            datas=new String[]{""};
        }
        StringBuffer buffer=new StringBuffer("( ");
        for (String s : datas) {
            buffer.append("'");
            // 单引号转义，避免破坏SQL语句
            buffer.append(s.replace("file://","").replace("'","''"));
            buffer.append("'");
            buffer.append(",");
        }
        buffer.deleteCharAt(buffer.length()-1);
        buffer.append(" )");
        return buffer.toString();
    }

    public static SpannableString makeSpannableString(int color,String oldStr,Object value){
       return makeSpannableString(color,0,oldStr,value);
    }
    public static SpannableString makeSpannableStringForSize(int size,String oldStr,Object value){
        return makeSpannableString(0,size,oldStr,value);
    }
    public static SpannableString makeSpannableString(int color,int size,String oldStr,Object value)
    {
        SpannableString ss=null;
        // Without an @ or $ marker the result is null, not the plain text.
        if (!oldStr.contains("@")&&!oldStr.contains("$"))
        {
            return ss;
        }
        String valueS;
        if (value instanceof Float)
        {
           // Float values print with two decimals, for example 12.5f as 12.50; other types use
           // String.valueOf.
           valueS=StringUtils.saveTwo(Float.valueOf(String.valueOf(value)));
        }else
        {
            valueS= String.valueOf(value);
        }
        // When both markers exist, @ wins: every @ is replaced and $ is left as it is. Only the
        // first replaced marker is styled. For example, Total: @ with 12.5f becomes Total: 12.50,
        // spanned from 7 to 12.
        int position=oldStr.indexOf("@");
        if (position<0)
        {
            position = oldStr.indexOf("$");
            ss = new SpannableString(oldStr.replace("$",valueS));
        }else
        {
            ss=new SpannableString(oldStr.replace("@",valueS));
        }
        // A color of 0 or Color.WHITE adds no foreground span.
        if (color!=0&&color!= Color.WHITE) {
            ss.setSpan(new ForegroundColorSpan(color), position, position+valueS.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }if (size>0){
            ss.setSpan(new AbsoluteSizeSpan(size), position, position+valueS.length(),
                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        }
        return ss;
    }

}
