package com.norrolin.lichviet.model;

/**
 * The kinds of login ("signal") an account can have linked.
 */
public class GetAllSignalsResult {
    public enum SignalType {
        SocialLoginTypeFB(1), SocialLoginTypeGG(2), SocialLoginTypePhone(3);

        private final int value;

        SignalType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
