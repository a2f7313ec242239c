/*
 * Home-module name for the room bean, adding no fields of its own.
 */
package com.example.module.home.data.bean;

public class ConcentricTreeRoomInfo extends com.example.module_article.models.ConcentricTreeRoomInfo {
}
