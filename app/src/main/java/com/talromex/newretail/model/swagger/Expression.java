/*
 * Models an expression with no fields, so its equality, hash and text forms carry no data.
 */
package com.talromex.newretail.model.swagger;

import io.swagger.annotations.ApiModel;

/**
 * 表达式
 */

@ApiModel(description = "")
public class Expression {

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Expression expression = (Expression) o;
        // With no fields to compare, any two Expression objects are equal, which is why hashCode
        // returns the constant 17 for every instance.
        return true;
    }

    @Override
    public int hashCode() {
        int result = 17;
        return result;
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class Expression {\n");

        sb.append("}\n");
        return sb.toString();
    }
}
