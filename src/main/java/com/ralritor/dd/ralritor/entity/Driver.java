/*
 * Holds a driver listing made of a type string and a list of DataBean records, each a flat set of
 * profile, account, licence, certificate and verification fields. Every setter stores the given
 * reference or primitive as it is, and every getter hands it back unchanged, so a list passed in
 * or returned is shared with the caller. Many fields are typed Object, so their runtime type is
 * whatever the filling code supplies. The accessor names keep the fields' underscores, so the bean
 * property names match the field names.
 */
package com.ralritor.dd.ralritor.entity;

import java.util.List;

/**
 * Wrapper object in which type labels the payload and data carries the DataBean records. Both
 * start null, so getData returns null rather than an empty list until setData runs, and a caller
 * that iterates it has to check for that first.
 */
public class Driver {

    /**
     * Independent of the type field declared inside each DataBean; nothing here copies one into
     * the other or checks that they agree.
     */
    private String type;
    private List<DataBean> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so adding, removing or reordering through the returned
     * reference changes this Driver directly.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits to that list show up
     * here; passing null puts the object back in its unset state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static, so a DataBean needs no enclosing Driver and has an implicit no-argument
     * constructor that reflective code can call; a non-static inner class could only be built
     * through an outer instance.
     */
    public static class DataBean {

        private String id;
        /**
         * The accessors keep the underscore (getReal_name, setReal_name), so JavaBean
         * introspection derives the property name real_name, identical to the field. The same
         * holds for every snake_case field below.
         */
        private String real_name;
        /**
         * Object-typed fields such as gender hold whatever value is assigned and start null.
         * Nothing narrows their type, so a caller must test with instanceof before casting, or a
         * mismatched value fails with ClassCastException at the cast.
         */
        private Object gender;
        private Object age;
        private Object avatar;
        private String phone;
        private Object position;
        private String username;
        private Object email;
        /**
         * Primitive booleans such as phoneAuth and emailAuth start false and cannot hold null, so
         * an unset flag cannot be told apart from an explicit false.
         */
        private boolean phoneAuth;
        private boolean emailAuth;
        private Object key;
        private Object identity_code;
        private Object lastLoginTime;
        private Object phone1;
        private Object phone2;
        private Object introduction;
        private String state;
        /**
         * The field name already begins with is, so its getter is isIsUsePlatform. JavaBean rules
         * strip one is prefix and yield the property isUsePlatform, matching the field;
         * isUseDriver, isUseShop, isUseGprs and isUseApp follow the same pattern.
         */
        private boolean isUsePlatform;
        private boolean isUseDriver;
        private boolean isUseShop;
        private boolean isUseGprs;
        private boolean isUseApp;
        /**
         * gprsAuth and the Object-typed gprsAuth_at are stored separately, and no accessor keeps
         * the two consistent with each other.
         */
        private boolean gprsAuth;
        private Object gprsAuth_at;
        private String type;
        private Object driving_level;
        private Object first_license_at;
        private Object driving_code;
        private Object driving_limit;
        private Object driving_remind_at;
        /**
         * is_activate_driving is Object and starts null, while is_remind_driving below is a
         * primitive boolean that starts false. The activate value may therefore be absent or of
         * any type, but the remind value is never absent.
         */
        private Object is_activate_driving;
        private boolean is_remind_driving;
        private Object certificate_code;
        private Object certificate_limit;
        private Object certificate_remind_at;
        /**
         * Same split as the driving pair: is_activate_certificate is Object and may be null, while
         * is_remind_certificate is boolean and defaults to false.
         */
        private Object is_activate_certificate;
        private boolean is_remind_certificate;
        private Object number;
        /**
         * getHoursehold_residence and setHoursehold_residence mirror this exact spelling. Renaming
         * the field without the accessors, or the reverse, separates the bean property name from
         * the field name.
         */
        private Object hoursehold_residence;
        private Object live_area;
        private Object education;
        private Object record_code;
        private Object family_phone;
        private Object identity_face_photo;
        private Object identity_back_photo;
        private Object driver_license;
        private Object certificate_photo;
        private Object entry_at;
        private Object issuing_authority;
        private Object issuing_certificate_provinces;
        private Object certificate_cycle;
        /**
         * The two verification statuses are plain strings, and no set of allowed values is
         * enforced here; the verify_failure_reson field between them is Object.
         */
        private String verify_certificate_status;
        private Object verify_failure_reson;
        private String verify_driver_status;
        private Object bareheaded_photo;
        /**
         * created_at and updated_at are held as raw text with no parsing or format check, so
         * ordering by time requires the caller to parse them. deleted_at is Object and null by
         * default.
         */
        private String created_at;
        private String updated_at;
        private Object deleted_at;
        private Object fleet_id;
        /**
         * organization_id is a String while fleet_id and department_id are Object, so the three id
         * fields cannot be compared without a type check.
         */
        private String organization_id;
        private Object department_id;
        private String original;
        private Object role;
        private Object creator_user;
        /**
         * Elements of this wildcard list read as Object, and only null can be added through a
         * List<?> reference. The capital C matters, because getCars and setCars give the JavaBean
         * property name cars, which differs from the field name Cars.
         */
        private List<?> Cars;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        /**
         * Returns the Object as stored. For example, if the Integer 1 was set, getGender returns
         * that Integer, and casting it to String throws ClassCastException.
         */
        public Object getGender() {
            return gender;
        }

        public void setGender(Object gender) {
            this.gender = gender;
        }

        /**
         * Age comes back as Object, not as a number, so arithmetic needs an instanceof Number
         * check followed by a conversion such as intValue.
         */
        public Object getAge() {
            return age;
        }

        public void setAge(Object age) {
            this.age = age;
        }

        public Object getAvatar() {
            return avatar;
        }

        public void setAvatar(Object avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Object getPosition() {
            return position;
        }

        public void setPosition(Object position) {
            this.position = position;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        /**
         * Boolean getters use the is prefix, which JavaBean introspection accepts only for
         * primitive boolean; here it gives the property phoneAuth.
         */
        public boolean isPhoneAuth() {
            return phoneAuth;
        }

        /**
         * Takes a primitive, so passing a null Boolean object throws NullPointerException during
         * unboxing before the body runs. The same applies to every boolean setter in this class.
         */
        public void setPhoneAuth(boolean phoneAuth) {
            this.phoneAuth = phoneAuth;
        }

        public boolean isEmailAuth() {
            return emailAuth;
        }

        public void setEmailAuth(boolean emailAuth) {
            this.emailAuth = emailAuth;
        }

        public Object getKey() {
            return key;
        }

        public void setKey(Object key) {
            this.key = key;
        }

        public Object getIdentity_code() {
            return identity_code;
        }

        public void setIdentity_code(Object identity_code) {
            this.identity_code = identity_code;
        }

        public Object getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(Object lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public Object getPhone1() {
            return phone1;
        }

        public void setPhone1(Object phone1) {
            this.phone1 = phone1;
        }

        public Object getPhone2() {
            return phone2;
        }

        public void setPhone2(Object phone2) {
            this.phone2 = phone2;
        }

        public Object getIntroduction() {
            return introduction;
        }

        public void setIntroduction(Object introduction) {
            this.introduction = introduction;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public boolean isIsUsePlatform() {
            return isUsePlatform;
        }

        public void setIsUsePlatform(boolean isUsePlatform) {
            this.isUsePlatform = isUsePlatform;
        }

        public boolean isIsUseDriver() {
            return isUseDriver;
        }

        public void setIsUseDriver(boolean isUseDriver) {
            this.isUseDriver = isUseDriver;
        }

        public boolean isIsUseShop() {
            return isUseShop;
        }

        public void setIsUseShop(boolean isUseShop) {
            this.isUseShop = isUseShop;
        }

        public boolean isIsUseGprs() {
            return isUseGprs;
        }

        public void setIsUseGprs(boolean isUseGprs) {
            this.isUseGprs = isUseGprs;
        }

        public boolean isIsUseApp() {
            return isUseApp;
        }

        public void setIsUseApp(boolean isUseApp) {
            this.isUseApp = isUseApp;
        }

        public boolean isGprsAuth() {
            return gprsAuth;
        }

        public void setGprsAuth(boolean gprsAuth) {
            this.gprsAuth = gprsAuth;
        }

        public Object getGprsAuth_at() {
            return gprsAuth_at;
        }

        public void setGprsAuth_at(Object gprsAuth_at) {
            this.gprsAuth_at = gprsAuth_at;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getDriving_level() {
            return driving_level;
        }

        public void setDriving_level(Object driving_level) {
            this.driving_level = driving_level;
        }

        public Object getFirst_license_at() {
            return first_license_at;
        }

        public void setFirst_license_at(Object first_license_at) {
            this.first_license_at = first_license_at;
        }

        public Object getDriving_code() {
            return driving_code;
        }

        public void setDriving_code(Object driving_code) {
            this.driving_code = driving_code;
        }

        public Object getDriving_limit() {
            return driving_limit;
        }

        public void setDriving_limit(Object driving_limit) {
            this.driving_limit = driving_limit;
        }

        public Object getDriving_remind_at() {
            return driving_remind_at;
        }

        public void setDriving_remind_at(Object driving_remind_at) {
            this.driving_remind_at = driving_remind_at;
        }

        public Object getIs_activate_driving() {
            return is_activate_driving;
        }

        public void setIs_activate_driving(Object is_activate_driving) {
            this.is_activate_driving = is_activate_driving;
        }

        /**
         * The getter for is_remind_driving becomes isIs_remind_driving, and introspection strips
         * the first is, so the property name stays is_remind_driving.
         */
        public boolean isIs_remind_driving() {
            return is_remind_driving;
        }

        public void setIs_remind_driving(boolean is_remind_driving) {
            this.is_remind_driving = is_remind_driving;
        }

        public Object getCertificate_code() {
            return certificate_code;
        }

        public void setCertificate_code(Object certificate_code) {
            this.certificate_code = certificate_code;
        }

        public Object getCertificate_limit() {
            return certificate_limit;
        }

        public void setCertificate_limit(Object certificate_limit) {
            this.certificate_limit = certificate_limit;
        }

        public Object getCertificate_remind_at() {
            return certificate_remind_at;
        }

        public void setCertificate_remind_at(Object certificate_remind_at) {
            this.certificate_remind_at = certificate_remind_at;
        }

        public Object getIs_activate_certificate() {
            return is_activate_certificate;
        }

        public void setIs_activate_certificate(Object is_activate_certificate) {
            this.is_activate_certificate = is_activate_certificate;
        }

        public boolean isIs_remind_certificate() {
            return is_remind_certificate;
        }

        public void setIs_remind_certificate(boolean is_remind_certificate) {
            this.is_remind_certificate = is_remind_certificate;
        }

        public Object getNumber() {
            return number;
        }

        public void setNumber(Object number) {
            this.number = number;
        }

        public Object getHoursehold_residence() {
            return hoursehold_residence;
        }

        public void setHoursehold_residence(Object hoursehold_residence) {
            this.hoursehold_residence = hoursehold_residence;
        }

        public Object getLive_area() {
            return live_area;
        }

        public void setLive_area(Object live_area) {
            this.live_area = live_area;
        }

        public Object getEducation() {
            return education;
        }

        public void setEducation(Object education) {
            this.education = education;
        }

        public Object getRecord_code() {
            return record_code;
        }

        public void setRecord_code(Object record_code) {
            this.record_code = record_code;
        }

        public Object getFamily_phone() {
            return family_phone;
        }

        public void setFamily_phone(Object family_phone) {
            this.family_phone = family_phone;
        }

        public Object getIdentity_face_photo() {
            return identity_face_photo;
        }

        public void setIdentity_face_photo(Object identity_face_photo) {
            this.identity_face_photo = identity_face_photo;
        }

        public Object getIdentity_back_photo() {
            return identity_back_photo;
        }

        public void setIdentity_back_photo(Object identity_back_photo) {
            this.identity_back_photo = identity_back_photo;
        }

        public Object getDriver_license() {
            return driver_license;
        }

        public void setDriver_license(Object driver_license) {
            this.driver_license = driver_license;
        }

        public Object getCertificate_photo() {
            return certificate_photo;
        }

        public void setCertificate_photo(Object certificate_photo) {
            this.certificate_photo = certificate_photo;
        }

        public Object getEntry_at() {
            return entry_at;
        }

        public void setEntry_at(Object entry_at) {
            this.entry_at = entry_at;
        }

        public Object getIssuing_authority() {
            return issuing_authority;
        }

        public void setIssuing_authority(Object issuing_authority) {
            this.issuing_authority = issuing_authority;
        }

        public Object getIssuing_certificate_provinces() {
            return issuing_certificate_provinces;
        }

        public void setIssuing_certificate_provinces(Object issuing_certificate_provinces) {
            this.issuing_certificate_provinces = issuing_certificate_provinces;
        }

        public Object getCertificate_cycle() {
            return certificate_cycle;
        }

        public void setCertificate_cycle(Object certificate_cycle) {
            this.certificate_cycle = certificate_cycle;
        }

        public String getVerify_certificate_status() {
            return verify_certificate_status;
        }

        public void setVerify_certificate_status(String verify_certificate_status) {
            this.verify_certificate_status = verify_certificate_status;
        }

        public Object getVerify_failure_reson() {
            return verify_failure_reson;
        }

        public void setVerify_failure_reson(Object verify_failure_reson) {
            this.verify_failure_reson = verify_failure_reson;
        }

        public String getVerify_driver_status() {
            return verify_driver_status;
        }

        public void setVerify_driver_status(String verify_driver_status) {
            this.verify_driver_status = verify_driver_status;
        }

        public Object getBareheaded_photo() {
            return bareheaded_photo;
        }

        public void setBareheaded_photo(Object bareheaded_photo) {
            this.bareheaded_photo = bareheaded_photo;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public Object getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(Object deleted_at) {
            this.deleted_at = deleted_at;
        }

        public Object getFleet_id() {
            return fleet_id;
        }

        public void setFleet_id(Object fleet_id) {
            this.fleet_id = fleet_id;
        }

        public String getOrganization_id() {
            return organization_id;
        }

        public void setOrganization_id(String organization_id) {
            this.organization_id = organization_id;
        }

        public Object getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(Object department_id) {
            this.department_id = department_id;
        }

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public Object getRole() {
            return role;
        }

        public void setRole(Object role) {
            this.role = role;
        }

        public Object getCreator_user() {
            return creator_user;
        }

        public void setCreator_user(Object creator_user) {
            this.creator_user = creator_user;
        }

        /**
         * Returns the same list that was set, not a copy, and null until setCars runs.
         */
        public List<?> getCars() {
            return Cars;
        }

        /**
         * The parameter has the same name as the field, so the this qualifier is what makes this
         * assign the field rather than the parameter to itself.
         */
        public void setCars(List<?> Cars) {
            this.Cars = Cars;
        }
    }
}
