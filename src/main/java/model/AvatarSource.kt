package model

/** The caller's details shown on the call screen: name, photo, number and the number's label. */
class AvatarSource(val name: String?, val photoUri: String?, val number: String?, val label: String?)
