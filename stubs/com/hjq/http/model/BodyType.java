// Stand-in for EasyHttp (com.hjq.http): how a POST sends the request class's fields.
package com.hjq.http.model;

public enum BodyType {
    /** application/x-www-form-urlencoded, or multipart/form-data when a field holds a File */
    FORM,
    /** one JSON object, field name to value */
    JSON
}
