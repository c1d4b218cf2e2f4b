// Stand-in for XAOP's memory-cache aspect (XAOP isn't served; the app holds the woven calls).
package com.xuexiang.xaop.aspectj;

import com.xuexiang.xaop.annotation.MemoryCache;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.HashMap;
import java.util.Map;

public class MemoryCacheAspectJ {
    private static final MemoryCacheAspectJ INSTANCE = new MemoryCacheAspectJ();

    /**
     * An unbounded map that keeps each result for the life of the process, where XAOP's memory
     * cache is size-bounded and evicts entries.
     */
    private final Map<String, Object> mCache = new HashMap<>();

    public static MemoryCacheAspectJ aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, MemoryCache memoryCache) throws Throwable {
        String key = memoryCache.value();
        synchronized (mCache) {
            Object cached = mCache.get(key);
            if (cached != null) {
                return cached;
            }
        }
        Object result = joinPoint.proceed();
        if (result != null) {
            synchronized (mCache) {
                mCache.put(key, result);
            }
        }
        return result;
    }
}
