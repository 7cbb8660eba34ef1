/*
 * Turns bracketed emoticon codes such as "[微笑]" in chat text into inline image spans. A static
 * block fills the emoticons map with one literal-matching Pattern per code, each paired with its
 * drawable id. addSmiles scans a Spannable with every pattern and attaches an
 * ImageSpanCenterVertical over each match. The getSmiledText overloads wrap or reuse a Spannable
 * and call it, and formatText can first insert a space before each code. The map is filled once at
 * class load and only read afterwards.
 */
package com.welbera.im.chat.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spannable.Factory;
import android.text.TextUtils;

import com.welbera.im.chat.R;
import com.welbera.startup.common.ui.view.ImageSpanCenterVertical;
import com.welbera.startup.common.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("UseSparseArrays")
public class SmileUtils {
    static final Factory spannableFactory = Factory.getInstance();  
    /**
     * Maps each quoted pattern to its drawable resource; as a HashMap, the order in which codes
     * are scanned is not defined.
     */
    private static final Map<Pattern, Integer> emoticons = new HashMap<Pattern, Integer>();  
    public static final String DELETE_KEY = "delete_delete_expression";
    
    /**
     * Public names for the forty codes; the static block below registers the same literals
     * directly rather than through these fields, so a changed code must be edited in both places.
     */
    public final static String ee_1 = "[微笑]";
    public final static String ee_2 = "[委屈]";
    public final static String ee_3 = "[阴险]";
    public final static String ee_4 = "[no]";
    public final static String ee_5 = "[流泪]";
    public final static String ee_6 = "[大哭]";
    public final static String ee_7 = "[闭嘴]";
    public final static String ee_8 = "[哭闹]";
    public final static String ee_9 = "[爱心]";
    public final static String ee_10 = "[呲牙]";
    public final static String ee_11 = "[衰]";
    public final static String ee_12 = "[晕]";
    public final static String ee_13 = "[得意]";
    public final static String ee_14 = "[可爱]";
    public final static String ee_15 = "[疑问]";
    public final static String ee_16 = "[飞吻]";
    public final static String ee_17 = "[可怜]";
    public final static String ee_18 = "[偷笑]";
    public final static String ee_19 = "[调皮]";
    public final static String ee_20 = "[坏笑]";
    public final static String ee_21 = "[花痴]";
    public final static String ee_22 = "[发呆]";
    public final static String ee_23 = "[惊呆]";
    public final static String ee_24 = "[思考]";
    public final static String ee_25 = "[汗]";
    public final static String ee_26 = "[不满]";
    public final static String ee_27 = "[抠鼻]";
    public final static String ee_28 = "[打哈欠]";
    public final static String ee_29 = "[悲伤]";
    public final static String ee_30 = "[烧高香]";
    public final static String ee_31 = "[哭笑不得]";
    public final static String ee_32 = "[黑线]";
    public final static String ee_33 = "[赞叹]";
    public final static String ee_34 = "[兴奋]";
    public final static String ee_35 = "[感激]";
    public final static String ee_36 = "[咒骂]";
    public final static String ee_37 = "[憨笑]";
    public final static String ee_38 = "[强]";
    public final static String ee_39 = "[ok]";
    public final static String ee_40 = "[鄙视]";

    static {
        // Adding a code takes one line here with its drawable id; addSmiles, containsKey and
        // formatText all pick it up from the map.
        addPattern(emoticons, "[微笑]", R.drawable.ee_1);
        addPattern(emoticons, "[委屈]", R.drawable.ee_2);
        addPattern(emoticons, "[阴险]", R.drawable.ee_3);
        addPattern(emoticons, "[no]", R.drawable.ee_4);
        addPattern(emoticons, "[流泪]", R.drawable.ee_5);
        addPattern(emoticons, "[大哭]", R.drawable.ee_6);
        addPattern(emoticons, "[闭嘴]", R.drawable.ee_7);
        addPattern(emoticons, "[哭闹]", R.drawable.ee_8);
        addPattern(emoticons, "[爱心]", R.drawable.ee_9);
        addPattern(emoticons, "[呲牙]", R.drawable.ee_10);
        addPattern(emoticons, "[衰]", R.drawable.ee_11);
        addPattern(emoticons, "[晕]", R.drawable.ee_12);
        addPattern(emoticons, "[得意]", R.drawable.ee_13);
        addPattern(emoticons, "[可爱]", R.drawable.ee_14);
        addPattern(emoticons, "[疑问]", R.drawable.ee_15);
        addPattern(emoticons, "[飞吻]", R.drawable.ee_16);
        addPattern(emoticons, "[可怜]", R.drawable.ee_17);
        addPattern(emoticons, "[偷笑]", R.drawable.ee_18);
        addPattern(emoticons, "[调皮]", R.drawable.ee_19);
        addPattern(emoticons, "[坏笑]", R.drawable.ee_20);
        addPattern(emoticons, "[花痴]", R.drawable.ee_21);
        addPattern(emoticons, "[发呆]", R.drawable.ee_22);
        addPattern(emoticons, "[惊呆]", R.drawable.ee_23);
        addPattern(emoticons, "[思考]", R.drawable.ee_24);
        addPattern(emoticons, "[汗]", R.drawable.ee_25);
        addPattern(emoticons, "[不满]", R.drawable.ee_26);
        addPattern(emoticons, "[抠鼻]", R.drawable.ee_27);
        addPattern(emoticons, "[打哈欠]", R.drawable.ee_28);
        addPattern(emoticons, "[悲伤]", R.drawable.ee_29);
        addPattern(emoticons, "[烧高香]", R.drawable.ee_30);
        addPattern(emoticons, "[哭笑不得]", R.drawable.ee_31);
        addPattern(emoticons, "[黑线]", R.drawable.ee_32);
        addPattern(emoticons, "[赞叹]", R.drawable.ee_33);
        addPattern(emoticons, "[兴奋]", R.drawable.ee_34);
        addPattern(emoticons, "[感激]", R.drawable.ee_35);
        addPattern(emoticons, "[咒骂]", R.drawable.ee_36);
        addPattern(emoticons, "[憨笑]", R.drawable.ee_37);
        addPattern(emoticons, "[强]", R.drawable.ee_38);
        addPattern(emoticons, "[ok]", R.drawable.ee_39);
        addPattern(emoticons, "[鄙视]", R.drawable.ee_40);
   }
    
    private static void addPattern(Map<Pattern, Integer> map, String smile,  
            int resource) {  
        // Pattern.quote makes the square brackets match literally instead of forming a character
        // class, so "[no]" matches only that exact four-character text.
        map.put(Pattern.compile(Pattern.quote(smile)), resource);  
    }  
  
    /** 
     * 对spanableString进行正则判断，如果符合要求，则以表情图片代替 
     */  
    public static boolean addSmiles(Context context, Spannable spannable) {  
        // Returns true only if at least one new image span was set; the Spannable passed in is
        // modified in place.
        boolean hasChanges = false;  
        for (Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {  
                boolean set = true;  
                // Image spans reported for the match range are checked first: one lying wholly
                // inside the match is removed so it can be replaced, but one reaching outside it
                // leaves the match alone. For "[晕]" at 0..3, a span at 0..3 is replaced, while a
                // span at 0..5 blocks the new one.
                for (ImageSpanCenterVertical span : spannable.getSpans(  
                        matcher.start(), matcher.end(),  
                        ImageSpanCenterVertical.class))  
                    if (spannable.getSpanStart(span) >= matcher.start()  
                            && spannable.getSpanEnd(span) <= matcher.end())  
                        spannable.removeSpan(span);  
                    else {  
                        set = false;  
                        break;  
                    }  
                if (set) {  
                    hasChanges = true;  
                    // 用对应的表情图片替换匹配到的文字
                    Drawable drawable = context.getResources().getDrawable(entry.getValue());
                    // The image gets a fixed 20 by 19 dp size converted to pixels for the current
                    // screen, whatever the drawable's own size.
                    int w = DeviceUtils.dip2Px(context,20);
                    int h = DeviceUtils.dip2Px(context,19);
                    drawable.setBounds(0, 0, w, h);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the code
                    // from being drawn under the image.
                    spannable.setSpan(new ImageSpanCenterVertical(drawable),
                            matcher.start(), matcher.end(),  
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }  
        }  
        return hasChanges;
    }  
  
    /** 
     * 格式化文字内容，起始方法 
     * @param context 上下文 
     * @param text    原始内容 
     * @param formatInnerText 是否在表情文字前插入空格 
     * @return Spannable 转化后内容 
     */  
    public static Spannable getSmiledText(Context context, CharSequence text, boolean formatInnerText) {  
        CharSequence formatText = text;  
        // The spaces are inserted before wrapping, so span positions refer to the formatted text,
        // not to the caller's original.
        if (formatInnerText) {  
            formatText = formatText(text);  
        }  
        Spannable spannable = spannableFactory.newSpannable(formatText);  
        addSmiles(context, spannable);  
        return spannable;  
    }  
  
    /**
     * Works on the caller's Spannable directly and returns that same object; its other spans stay,
     * except image spans lying inside a matched code.
     */
    public static Spannable getSmiledText(Context context, Spannable spannable) {  
        addSmiles(context, spannable);  
        return spannable;  
    }  
  
    /** 
     * 格式化文字内容 
     */  
    public static Spannable getSmiledText(Context context, CharSequence text) {  
        Spannable spannable = spannableFactory.newSpannable(text);  
        addSmiles(context, spannable);  
        return spannable;  
    }  
  
    /** 
     * 判断传入的String 是否包含可替换的表情，初略统计，无论多少个只要有一个表情就判断为真 
     */  
    public static boolean containsKey(String key){  
        // Stops at the first match of any code; the inner break and the check below leave both
        // loops at once.
        boolean b = false;  
        for (Entry<Pattern, Integer> entry : emoticons.entrySet()) {  
            Matcher matcher = entry.getKey().matcher(key);  
            while (matcher.find()) {  
                b = true;  
                break;  
            }  
              
            if(b)  
                break;  
        }  
        return b;  
    }  
    
    
    
     /**
      * Returns an empty string for null or empty input. Otherwise the start offsets of all matches
      * are collected from the original text and sorted, and a space goes in before each one that
      * is not at index 0 and not already after a space.
      */
     private static CharSequence formatText(CharSequence txt) {
    	String txtStr = "";
    	if(TextUtils.isEmpty(txt)){
    		return txtStr;
    	}
       StringBuilder sb = new StringBuilder(txt);
       String black = " ";
       List<Integer> keys = new ArrayList<Integer>();
       for (Entry<Pattern, Integer> entry : emoticons.entrySet()){
        Matcher matcher = entry.getKey().matcher(txt);

        while (matcher.find()) {
         keys.add(matcher.start());
        }
       }
       // Matches from different patterns arrive in map order, so the offsets must be sorted before
       // the back-to-front pass below.
       Collections.sort(keys, new Comparator<Integer>() {

        @Override
        public int compare(Integer lhs, Integer rhs) {

         return lhs > rhs ? 1 : -1;
        }
       });

       // 从后往前在每个表情前插入空格，避免插入后影响前面的位置
       for (int i = keys.size() - 1; i >= 0; i--) {
        // For "a[晕][汗]" the offsets are 1 and 4: a space goes in at 4, giving "a[晕] [汗]", then at
        // 1, giving "a [晕] [汗]"; the character checked at key - 1 has never been shifted yet.
        Integer key = keys.get(i);
        // Every match except one at index 0 or already preceded by a space gets a space
        // before it.
        if (key != 0 && !sb.toString().substring(key - 1, key).equals(black)){
        sb.insert(key, black);
        }
       }
       txtStr = sb.toString();
       return txtStr;
    }  
}
