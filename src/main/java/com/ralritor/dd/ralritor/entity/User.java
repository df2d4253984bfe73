/*
 * Plain holder of the logged-in user: getters and setters only, with no checks or conversions, and
 * a nested Organizations type for each entry of the organizations list.
 */
package com.ralritor.dd.ralritor.entity;

import java.util.ArrayList;

/**
 * The user of the login reply: a driver ("driver") or a carrier ("carrier"), with the
 * organization it belongs to and the ones it works for.
 */
public class User {
    /**
     * All values, ids included, are kept as strings.
     */
    private String id;
    private String phone;
    private String real_name;
    private String identity_code;
    /**
     * The user's role; the class comment names "driver" and "carrier" as its values.
     */
    private String part;
    private Organization originalOrganization;
    /**
     * Null until setOrganizations runs, since it has no initializer; the getter hands out this
     * same list, so changes made through it change the user's.
     */
    private ArrayList<Organizations> organizations;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIdentity_code() {
        return identity_code;
    }

    public void setIdentity_code(String identity_code) {
        this.identity_code = identity_code;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public Organization getOriginalOrganization() {
        return originalOrganization;
    }

    public void setOriginalOrganization(Organization originalOrganization) {
        this.originalOrganization = originalOrganization;
    }

    public ArrayList<Organizations> getOrganizations() {
        return organizations;
    }

    /**
     * Stores the given list itself; no copy is made.
     */
    public void setOrganizations(ArrayList<Organizations> organizations) {
        this.organizations = organizations;
    }

    /**
     * One organization entry of the list: id, name and a logo, all kept as strings.
     */
    public static class Organizations {
        private String id;
        private String name;
        private String logo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
