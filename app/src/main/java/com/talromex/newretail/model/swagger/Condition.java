/*
 * An empty Swagger model with no fields: any two instances of exactly this class are equal,
 * hashCode returns the constant 17 to stay consistent with that, and toString prints only the
 * class header and closing brace.
 */
package com.talromex.newretail.model.swagger;

import io.swagger.annotations.ApiModel;

/**
 * Condition
 */
@ApiModel(description = "")
public class Condition {
  

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return 17;
  }

 

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Condition {\n");
    
    sb.append("}\n");
    return sb.toString();
  }
}
