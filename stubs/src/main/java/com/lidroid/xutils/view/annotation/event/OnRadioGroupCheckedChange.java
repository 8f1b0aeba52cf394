/* Part of the xUtils 2 view-injection replacement (see com.lidroid.xutils.ViewUtils). */
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnRadioGroupCheckedChange {
    int[] value();
}
