/*
 * Declares a single start method for a presenter to implement.
 */
package com.example.module.common.base;

public interface BasePresenter {

    void start();
}
