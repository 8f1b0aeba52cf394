package com.briverex.hrbzwt.base;

/**
 * 与 BaseActivityButterKnife 相同
 */
public abstract class ButterKnifeActivity extends BaseActivityButterKnife {
}
