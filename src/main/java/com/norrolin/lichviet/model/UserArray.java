/*
 * The outer class has no members of its own. The account data lives in the nested UserModel.
 */
package com.norrolin.lichviet.model;

import java.util.ArrayList;

/**
 * Holder of the account model the server returns and the app keeps in USER_INFO_KEY.
 */
public class UserArray {
    /**
     * Mostly read-only account fields, with setters only for phone, password, the premium fields
     * and the two linked-login flags.
     */
    public static class UserModel {
        private String about;
        private String address;
        private String avatar;
        private String email;
        private String fullName;
        private int id;
        private String phone;
        private int roleId;
        private int status;
        private String userName;
        private String firstName;
        private String lastName;
        private String birthday;
        private String gender;
        /**
         * A boolean flag, not password text. getPassword returns true or false, and no secret is
         * held in this model.
         */
        private boolean password;
        /**
         * Each PremiumModel in this list carries start and end time strings. The list is null
         * until something sets it.
         */
        private ArrayList<PremiumResult.PremiumModel> arrayPremium;

        /**
         * premiumUser and isPremium are separate fields. premiumUser is a boolean with a getter
         * and a setter. isPremium is an int with only a setter.
         */
        private boolean premiumUser;
        private int isPremium;
        /**
         * hasFbId and hasGgId have setters but no getters in this class.
         */
        private boolean hasFbId;
        private boolean hasGgId;

        public String getAbout() {
            return about;
        }

        public String getAddress() {
            return address;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getEmail() {
            return email;
        }

        public String getFullName() {
            return fullName;
        }

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Replaces the phone string as given, with no format check.
         */
        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getRoleId() {
            return roleId;
        }

        public int getStatus() {
            return status;
        }

        public String getUserName() {
            return userName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getGender() {
            return gender;
        }

        public boolean getPassword() {
            return password;
        }

        public void setPassword(boolean password) {
            this.password = password;
        }

        public ArrayList<PremiumResult.PremiumModel> getArrayPremium() {
            return arrayPremium;
        }

        public void setArrayPremium(ArrayList<PremiumResult.PremiumModel> arrayPremium) {
            this.arrayPremium = arrayPremium;
        }

        public boolean isPremiumUser() {
            return premiumUser;
        }

        /**
         * Changes only this flag. arrayPremium is left as it is, so the two can disagree until
         * both are updated.
         */
        public void setPremiumUser(boolean premiumUser) {
            this.premiumUser = premiumUser;
        }

        /** The premium status a gift reply carried (1: the gift was a premium package). */
        public void setIsPremium(int isPremium) {
            this.isPremium = isPremium;
        }

        /**
         * Stores the flag only. No getter exists in this class for it or for hasGgId.
         */
        public void setHasFbId(boolean hasFbId) {
            this.hasFbId = hasFbId;
        }

        public void setHasGgId(boolean hasGgId) {
            this.hasGgId = hasGgId;
        }
    }
}
