/*
 * Builds a lookup from a method's ordinal to a case number: GET is 1, POST is 2, and any other
 * constant keeps the default 0.
 */
package com.zendevia.network.http.internal;

import com.zendevia.network.http.HttpRequest;

// Maps HttpRequest.Method ordinals to switch case indices.
public abstract class HttpMethodSwitchMap {
    public static final int[] $SwitchMap$com$firework$network$http$HttpRequest$Method;

    static {
        int[] ordinals = new int[HttpRequest.Method.values().length];
        // NoSuchFieldError is swallowed so a constant absent at runtime just leaves its slot at 0.
        try {
            ordinals[HttpRequest.Method.GET.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[HttpRequest.Method.POST.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$firework$network$http$HttpRequest$Method = ordinals;
    }
}
