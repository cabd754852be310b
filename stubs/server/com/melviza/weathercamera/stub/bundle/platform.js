var platform = { name: "android" };
