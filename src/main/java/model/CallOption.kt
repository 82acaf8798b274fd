package model

/** The actions of a call row. */
enum class CallOption { DIAL_NUMBER, MESSAGE_TO_NUMBER, VIDEO_CALL_TO_NUMBER, ADD_CONTACT_NUMBER, CONTACT_DETAIL_OF_NUMBER }
