/*
 * Binds BaseResponseJavaEntity to ExtraDietFood, a holder for three optional add-on foods named
 * milk, fruit and tonic.
 */
package com.privira.app.diet.entity;

import com.privira.app.shop.entity.BaseResponseJavaEntity;

public class ExtraDietFoodResponse extends BaseResponseJavaEntity<ExtraDietFoodResponse.ExtraDietFood> {

    /**
     * A plain holder with three independent DietFood slots, each left null until set.
     */
    public static class ExtraDietFood {
        private DietFood milk;
        private DietFood fruit;
        private DietFood tonic;

        public DietFood getMilk() {
            return milk;
        }

        public void setMilk(DietFood milk) {
            this.milk = milk;
        }

        public DietFood getFruit() {
            return fruit;
        }

        public void setFruit(DietFood fruit) {
            this.fruit = fruit;
        }

        public DietFood getTonic() {
            return tonic;
        }

        public void setTonic(DietFood tonic) {
            this.tonic = tonic;
        }
    }
}
