var utils = { join: function (a, b) { return a + "/" + b; } };
