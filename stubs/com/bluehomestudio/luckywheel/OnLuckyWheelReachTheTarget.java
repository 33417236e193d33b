// Stand-in for LuckyWheel's OnLuckyWheelReachTheTarget: told when a spin has ended.
package com.bluehomestudio.luckywheel;

public interface OnLuckyWheelReachTheTarget {

    void onReachTarget();
}
