/*
 * AspectJ around-advice wraps every method annotated with SingleClick and runs it only when
 * ViewUtilsKt.isFastDoubleClick says the click on its View argument is not a fast repeat within
 * the annotation's value. A method with no View argument is skipped entirely, not run.
 */
package com.talromex.newretail.aop;

import android.view.View;

import com.talromex.newretail.data.annotation.SingleClick;
import com.talromex.newretail.utils.ViewUtilsKt;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 用AspectJ切面方式拦截快速点击事件
 */
@Aspect
public class SingleClickAspect {
    private static final long DEFAULT_TIME_INTERVAL = 5000;

    public SingleClickAspect() {

    }

    /**
     * 方法切入点
     */
    @Pointcut("execution(@com.talromex.newretail.data.annotation.SingleClick * *(..))")
    public void methodAnnotated() {
    }

    /**
     * 在连接点进行方法替换
     *
     * @throws Throwable
     */
    @Around("methodAnnotated()")
    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {

        View view = null;
        // The first View among the arguments is used; later View arguments are ignored.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                view = (View) arg;
                break;
            }
        }
        // Returning without proceed means the annotated method's body never executes.
        if (view == null) {
            return;
        }
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        if (!method.isAnnotationPresent(SingleClick.class)) {
            return;
        }

        SingleClick singleClick = method.getAnnotation(SingleClick.class);

        // The interval comes from each method's own annotation value.
        if (!ViewUtilsKt.isFastDoubleClick(view, singleClick.value())) {
            joinPoint.proceed();
        }
    }
}
