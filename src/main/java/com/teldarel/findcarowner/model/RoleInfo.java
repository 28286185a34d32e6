/*
 * Serializable list of roles, whose isChosen starts false. Role is an inner class, so each Role
 * needs an enclosing RoleInfo, and serializing a Role writes that RoleInfo too.
 */
package com.teldarel.findcarowner.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RoleInfo implements Serializable {
    public ArrayList<Role> list;

    public class Role implements Serializable {

        public String id;
        public String name;
        public boolean isChosen = false;

    }
}
