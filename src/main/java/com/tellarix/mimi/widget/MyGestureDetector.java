/*
 * Lowers the minimum fling velocity to 10 right after construction by writing GestureDetector's
 * private mMinimumFlingVelocity field through reflection, so slower swipes still reach onFling().
 * If the field is missing or cannot be accessed, the stack trace is printed and the default stays.
 */
package com.tellarix.mimi.widget;

import android.content.Context;
import android.view.GestureDetector;

import java.lang.reflect.Field;

public class MyGestureDetector extends GestureDetector {

    public MyGestureDetector(Context context, OnGestureListener listener) {
        super(context, listener);
        //通过反射设置滑动阈值
        setMinimumFlingVelocity();
    }

    private void setMinimumFlingVelocity() {


        try {
            Class<? extends GestureDetector> clazz = getClass();
            Class<?> superclass = clazz.getSuperclass();//得到该类的父类
            Field mMinimumFlingVelocity = superclass.getDeclaredField("mMinimumFlingVelocity");
            mMinimumFlingVelocity.setAccessible(true);
            mMinimumFlingVelocity.setInt(this, 10);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


    }
}
